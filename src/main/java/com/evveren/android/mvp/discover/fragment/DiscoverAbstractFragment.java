/*
 * Abstract discover child fragment that is also a ChatFragmentView; subclasses supply view
 * binding, data loading and listener setup.
 */
package com.evveren.android.mvp.discover.fragment;

import com.evveren.android.discover.presenter.ChatFragmentView;

public abstract class DiscoverAbstractFragment
        extends DiscoverOneChildFragment
        implements ChatFragmentView {

    public abstract void onBindViews();

    public abstract void onLoadData();

    public abstract void onSetupListeners();
}
