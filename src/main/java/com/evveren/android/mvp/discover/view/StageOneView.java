/*
 * Wraps the home stage's root view. The ButterKnife binding fills the view fields and sends taps
 * on the match, me, chat, notification and filter views to the on...Click methods, which pass them
 * to one ClickListener. Show, hide and the dot, clickability and ban setters each return early
 * once destroy has nulled rootView, so calls made after teardown do nothing. The listener can be
 * set or replaced at any time, and taps before setListener are dropped.
 */
package com.evveren.android.mvp.discover.view;

import android.os.Handler;
import android.view.View;

import butterknife.ButterKnife;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StageOneView implements DestroyableView {
    private static final Logger logger = LoggerFactory.getLogger(StageOneView.class);

    /**
     * The binding fills these in the constructor and they are null before that; destroy leaves
     * them set, and rootView alone gates later use.
     */
    View startMatchView;
    View meView;
    View chatView;
    View notificationView;
    View mChatDot;
    View mNotificationDot;
    View mBanView;
    View mFilterView;

    private View rootView;
    private ClickListener listener;

    public StageOneView(View rootView) {
        this.rootView = rootView;
        // Binding has to happen here, before any update method runs, because those methods use the
        // bound fields directly with no null check of their own.
        ButterKnife.bind(this, rootView);
        Handler handler = new Handler();
    }

    public void hide() {
        if (rootView == null) return;
        rootView.setVisibility(View.GONE);
    }

    public void show() {
        if (rootView == null) return;
        if (rootView.getVisibility() != View.VISIBLE) {
            rootView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void destroy() {
        hide();
        // Hiding comes before nulling because hide needs rootView, and once it is null every
        // guarded method becomes a no-op.
        rootView = null;
    }

    public void onChatClick() {
        if (listener != null) {
            listener.onChat();
        }
    }

    public void onFilterClick() {
        if (listener != null) {
            listener.onFilter();
        }
    }

    public void onMatchClick() {
        if (listener != null) {
            listener.onMatch();
        }
    }

    public void onMeClick() {
        if (listener != null) {
            listener.onMe();
        }
    }

    public void onNotificationClick() {
        if (listener != null) {
            listener.onNotification();
        }
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    /**
     * Any positive count shows the dot and zero or a negative count hides it, so 3 shows it and 0
     * hides it.
     */
    public void updateChatDot(int count) {
        if (rootView == null) return;
        if (count > 0) {
            mChatDot.setVisibility(View.VISIBLE);
        }else{
            mChatDot.setVisibility(View.GONE);
        }
    }

    public void updateNotificationDot(int count) {
        if (rootView == null) return;
        if (count > 0) {
            mNotificationDot.setVisibility(View.VISIBLE);
        }else{
            mNotificationDot.setVisibility(View.GONE);
        }
    }

    /**
     * This only changes whether the view takes clicks; setBanned changes its enabled state
     * separately.
     */
    public void setStartMatchClickable(boolean clickable) {
        if (rootView == null) return;
        startMatchView.setClickable(clickable);
    }

    /**
     * A banned user sees the ban notice, and his Start taps are not taken.
     */
    public void setBanned(boolean banned) {
        if (rootView == null) return;
        mBanView.setVisibility(banned ? View.VISIBLE : View.GONE);
        startMatchView.setEnabled(!banned);
    }

    public interface ClickListener{
        void onMatch();
        void onNotification();
        void onChat();
        void onFilter();
        void onMe();
    }
}
