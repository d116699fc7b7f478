package com.evveren.android.mvp.spotlight;

import android.view.ViewGroup;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class SpotlightPresenter {

    static final Logger logger = LoggerFactory.getLogger("DiscoverListViewModel");

    SpotlightPresenter() {

    }

    public abstract void attach(ViewGroup parent);

    public abstract void detach();

    /**
     * This is the only way to get a presenter, and it always returns a SpotlightPresenterImpl. The package-private
     * constructor keeps subclasses inside this package.
     */
    public static SpotlightPresenter create(final ActionListener listener) {
        return new SpotlightPresenterImpl(listener);
    }

    public interface ActionListener {
        void onAction();
    }

}
