/*
 * Base for the steps of the account-deletion flow. Each subclass supplies a layout and a step
 * name. This class inflates that layout, binds its views with ButterKnife and forwards back, close
 * and next actions to the host activity, which must implement StepNavigator. The title bar's left
 * and right buttons map to back and close, and the cancel and delete buttons map to close and
 * next.
 */
package com.evveren.android.mvp.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.evveren.android.mvp.common.BaseFragment;
import com.evveren.android.view.CustomTitleView;

public abstract class BaseDeleteAccountFragment extends BaseFragment {

    /**
     * Set by ButterKnife.bind in onCreateView. It must be bound before setOnNavigationListener
     * runs, or that call would hit null.
     */
    protected CustomTitleView mTitleView;

    protected void onBackClick() {
        StepNavigator listener = getListener();
        if (listener != null) {
            listener.onBack(this);
        }
    }

    protected void onCloseClick() {
        StepNavigator listener = getListener();
        if (listener != null) {
            listener.onClose(this);
        }
    }

    protected void onNextClick() {
        StepNavigator listener = getListener();
        if (listener != null) {
            listener.onNext(this);
        }
    }

    public StepNavigator getListener() {
        // A host that does not implement StepNavigator throws ClassCastException here. Before the
        // fragment is attached, getActivity returns null, and the callers' null checks then drop
        // the action.
        return (StepNavigator) getActivity();
    }

    public abstract int getLayoutId();

    /**
     * The host's onNext and onBack switch on this string, so it must be "tips", "reasons" or
     * "check".
     */
    public abstract String getStepName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        mTitleView.setOnNavigationListener(navigationListener);
        return view;
    }

    public void onCancelClick() {
        onCloseClick();
    }

    public void onDeleteClick() {
        onNextClick();
    }

    private CustomTitleView.NavigationListener navigationListener = new CustomTitleView.NavigationListener() {
        @Override
        public void onLeftClicked() {
            onBackClick();
        }

        @Override
        public void onRightClicked() {
            onCloseClick();
        }
    };

    /**
     * Each call passes the fragment that raised it, so the host can read its step name and pick
     * the next or previous step.
     */
    public interface StepNavigator {
        void onBack(BaseDeleteAccountFragment datingFragment);

        void onNext(BaseDeleteAccountFragment datingFragment);

        void onClose(BaseDeleteAccountFragment datingFragment);
    }
}
