/*
 * Drives a toolbar with a gender selector, a money label, a store entry and an idol button,
 * forwarding their taps to a StageOneToolListener. The binding attaches debounced click listeners.
 * Each handler also drops taps that ClickUtils.isFastClick reports, and does nothing when no
 * listener is set. The setters update the labels, toggle the store and idol areas and load the
 * idol image with Glide. destroy hides the root and drops it.
 */
package com.evveren.android.mvp.discover.view;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.data.OnlineOption;
import com.evveren.android.util.ClickUtils;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StageOneToolView implements DestroyableView {
    ImageView mGenderIcon;
    TextView mGenderText;
    TextView mMoneyText;
    View mGenderContent;
    View llDiscoverStore;
    ImageView idolButton;
    View idolWrapper;

    private StageOneToolView.StageOneToolListener listener;

    private View rootView;

    private Handler handler;

    private static final Logger logger = LoggerFactory.getLogger("StageOneToolView");

    public StageOneToolView(View rootView) {
        this.rootView = rootView;
        ButterKnife.bind(this, rootView);
        handler = new Handler();
    }

    public void setListener(StageOneToolView.StageOneToolListener listener) {
        this.listener = listener;
    }

    /**
     * Returns early when the root is already VISIBLE, so repeated calls do not touch the view.
     */
    public void show() {
        if (rootView.getVisibility() == View.VISIBLE) {
            return;
        }
        rootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void destroy() {
        hide();
        rootView = null;
    }

    public void onGenderOptionClick() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (listener != null) {
            listener.onGenderClick();
        }
    }

    public void onStoreClick() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (listener != null) {
            listener.onStoreClick();
        }
    }

    public void onIdolClick() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (listener != null) {
            listener.onIdolClick();
        }
    }

    /**
     * A null or empty url hides the button and skips loading; any other url is loaded into the
     * button by Glide with animation turned off. The null check on idolButton covers calls made
     * after unbind cleared it.
     */
    public void setIdolUrl(String url) {
        logger.debug("setIdolUrl: url = " + url);
        if (idolButton == null) {
            return;
        }
        boolean show = !TextUtils.isEmpty(url);
        idolButton.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            DrawableRequestBuilder request = Glide.with(idolButton.getContext()).load(url);
            request.dontAnimate();
            request.into(idolButton);
        }
    }

    /**
     * The store entry and the idol wrapper share one flag: false sets both GONE and true sets both
     * VISIBLE.
     */
    public void setStoreMode(boolean openStore) {
        if (llDiscoverStore == null) {
            return;
        }
        llDiscoverStore.setVisibility(openStore ? View.VISIBLE : View.GONE);
        idolWrapper.setVisibility(openStore ? View.VISIBLE : View.GONE);
    }

    public void hide() {
        rootView.setVisibility(View.GONE);
    }

    public void setGenderClickable(boolean clickable) {
        mGenderContent.setClickable(!clickable);
    }

    /**
     * Shows the amount as plain decimal text; for example, 250 becomes "250".
     */
    public void setMoney(int money) {
        mMoneyText.setText(String.valueOf(money));
    }

    /**
     * option must be non-null, because it supplies both the label text and the icon resource.
     */
    public void setGenderOption(OnlineOption option) {
        mGenderText.setText(option.getGenderString());
        mGenderIcon.setImageResource(option.getGenderIcon());
    }

    public interface StageOneToolListener {
        void onGenderClick();

        void onStoreClick();

        void onIdolClick();
    }
}
