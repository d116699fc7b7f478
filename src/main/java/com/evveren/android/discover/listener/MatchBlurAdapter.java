/*
 * Forwards the blur fragment's remove-blur request to the presenter's removeBlur, and holds no
 * state other than that presenter.
 */
package com.evveren.android.discover.listener;

import com.evveren.android.discover.presenter.MessageView;
import com.evveren.android.mvp.discover.fragment.MatchBlurFragment;

public class MatchBlurAdapter implements MatchBlurFragment.RemoveBlurListener {

    private MessageView presenter;

    public MatchBlurAdapter(MessageView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRemoveBlur() {
        presenter.removeBlur();
    }
}
