package com.evveren.android.mvp.myperviewcard;

import android.app.Activity;

/**
 * Presenter for the preview-card screen whose constructor and lifecycle methods all have empty
 * bodies; the activity fetches and renders the user itself.
 */
public class MyPreviewCardPresenterImpl implements MyPreviewCardPresenter {

    public MyPreviewCardPresenterImpl(Activity activity, MyPreviewCardView view) {

    }

    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }
}
