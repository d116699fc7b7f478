/*
 * Shows a rotating tip banner while a match loads and sends a tap on it to a purchase callback
 * chosen by the shown tip's key. Once the view exists, prepareTips fills a queue of one-off tips
 * and a Runnable on a main-thread Handler picks a tip every 3000 ms. It takes queued tips first,
 * then a random prime tip by percentage chance, then an edit-profile prompt by chance, and
 * otherwise a plain fallback tip. showTip renders the text with inline icons, shows or hides the
 * buy button and stores the key that onBuyClick reads later. Pausing cancels pending runs and
 * resuming restarts them.
 */
package com.evveren.android.mvp.discover.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.util.DensityUtils;
import com.evveren.android.util.TextSpanUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchLoadingFragment extends DiscoverBaseFragment {
    private static final Logger LOG = LoggerFactory.getLogger(MatchLoadingFragment.class);

    /**
     * Implemented by the host; onBuyClick calls exactly one of these, picked by the key of the tip
     * currently on screen.
     */
    public interface BuyListener {
        void onGirlsOnlyBuy();
        void onTipBuy(String tip);
        void onEditProfileBuy();
    }

    private boolean randomTipsEnabled;
    private List<AppConfigInformation.PrimeTip> randomPrimeTips;
    /**
     * Percent from 0 to 100, compared with random.nextInt(100); it is only tried when the
     * prime-tip branch did not fire.
     */
    private int editProfileChance;
    /**
     * Percent chance per rotation: 30 wins when a draw of nextInt(100) lands in 0..29, and 0 never
     * wins.
     */
    private int primeTipChance;
    private int pendingPrimeTips;
    private boolean showMoreInfoTip;
    private String learnMoreText = "Learn more about your matches during Live Mode!";

    private List<String> fallbackTips = new ArrayList<>();

    TextView mTipView;
    TextView mBuyBtn;
    View mMainContent;

    private Random random;
    private Handler mainHandler;
    /**
     * Written by showTip and read by onBuyClick; an empty key means a tap buys nothing.
     */
    private String currentTipKey;
    /**
     * Tips shown in order, one per rotation, before any random pick is made.
     */
    private final List<AppConfigInformation.PrimeTip> queuedPrimeTips = new ArrayList<>();
    private BuyListener buyListener;

    /**
     * Queues the one-off tips that are shown before the random ones.
     */
    private void prepareTips() {
        // Clearing first makes a repeat call replace the queue instead of stacking duplicate tips.
        queuedPrimeTips.clear();

        if (showMoreInfoTip) {
            queuedPrimeTips.add(new AppConfigInformation.PrimeTip(learnMoreText, "more_info"));
            // Resetting the flag means the more-info tip is queued at most once per instance.
            showMoreInfoTip = false;
        }

        if (pendingPrimeTips > 0) {
            pendingPrimeTips--;
        }
    }

    @Override
    public void onPause() {
        // Stops the rotator from updating views while the fragment is not visible.
        mainHandler.removeCallbacks(tipRotator);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing before posting keeps a single rotation chain; onViewCreated has already posted
        // one, so a bare post would double the tip rate.
        mainHandler.removeCallbacks(tipRotator);
        mainHandler.post(tipRotator);
    }

    @Override
    public void onPageReset() {
        mainHandler.removeCallbacks(tipRotator);
        tipRotator = null;
    }

    public void onBuyClick(View view) {
        // Drops rapid repeat taps so one tap cannot start two purchases.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (buyListener != null) {
            // Two keys have their own callbacks; any other non-empty key, such as "more_info", is
            // passed to onTipBuy as is.
            if ("GIRLS_ONLY".equals(currentTipKey)) {
                buyListener.onGirlsOnlyBuy();
            } else if ("MALE_EDIT_PROFILE".equals(currentTipKey)) {
                buyListener.onEditProfileBuy();
            } else if (!TextUtils.isEmpty(currentTipKey)) {
                buyListener.onTipBuy(currentTipKey);
            }
        }
    }

    private Runnable tipRotator = new Runnable() {
        @Override
        public void run() {
            // The fields are null after unbind; returning here also skips the repost, which ends
            // the chain.
            if (mMainContent == null) {
                return;
            }

            String tip = "";
            String key = "";

            if (!queuedPrimeTips.isEmpty()) {
                AppConfigInformation.PrimeTip primeTip = queuedPrimeTips.get(0);
                if (primeTip != null) {
                    tip = primeTip.getText();
                    key = primeTip.getKey();
                }
                // Removes the tip by identity, which is the head just read.
                queuedPrimeTips.remove(primeTip);
            } else if (randomTipsEnabled &&
                    random.nextInt(100) < primeTipChance) {
                AppConfigInformation.PrimeTip primeTip = randomPrimeTips.get(random.nextInt(randomPrimeTips.size()));
                if (primeTip != null) {
                    tip = primeTip.getText();
                    key = primeTip.getKey();
                }
            } else if (random.nextInt(100) < editProfileChance) {
                key = "MALE_EDIT_PROFILE";
            }  else if (!fallbackTips.isEmpty()) {
                tip = fallbackTips.get(random.nextInt(fallbackTips.size()));
            }
            showTip(tip, key);

            // Reschedules itself, so one post keeps the tips rotating every three seconds.
            mainHandler.postDelayed(this, 3000);
        }
    };

    private void showTip(String tip, String key) {
        if (mMainContent == null) {
            return;
        }
        mMainContent.setVisibility(View.VISIBLE);
        mTipView.setVisibility(View.VISIBLE);

        mTipView.setText(tip);
        // Replaces each placeholder token in the text with an inline icon sized in dp.
        TextSpanUtils.insertDrawableSpans(mTipView, "[prime]",
                R.drawable.ic_tip_prime, DensityUtils.dpToPx(41f), DensityUtils.dpToPx(14f));
        TextSpanUtils.insertDrawableSpans(mTipView, "[gem]",
                R.drawable.ic_gem_small, DensityUtils.dpToPx(16f), DensityUtils.dpToPx(16f));

        // "GIRLS_SUCCESS" acts like no key: no button, and 16 dp of bottom padding instead of the
        // 28 dp that leaves room for the button.
        if (TextUtils.isEmpty(key) || key.equals("GIRLS_SUCCESS")) {
            mBuyBtn.setVisibility(View.GONE);
            mTipView.setPaddingRelative(
                    mTipView.getPaddingStart(),
                    mTipView.getPaddingTop(),
                    mTipView.getPaddingEnd(),
                    DensityUtils.dpToPx(16f));
        } else {
            mBuyBtn.setVisibility(View.VISIBLE);
            mTipView.setPaddingRelative(
                    mTipView.getPaddingStart(),
                    mTipView.getPaddingTop(),
                    mTipView.getPaddingEnd(),
                    DensityUtils.dpToPx(28f));
            if (key.equals("GIRLS_ONLY")){
                mBuyBtn.setBackgroundResource(R.drawable.bg_loading_buy_girls);
            } else {
                mBuyBtn.setBackgroundResource(R.drawable.bg_loading_buy);
            }
        }
        // The success key gets its own banner background whether or not a button shows.
        if (key.equals("GIRLS_SUCCESS")) {
            mTipView.setBackgroundResource(R.drawable.bg_loading_tip_success);
        } else {
            mTipView.setBackgroundResource(R.drawable.bg_loading_tip);
        }
        currentTipKey = key;
    }

    public MatchLoadingFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_match_loading, container, false);
        // Fills mTipView, mBuyBtn and mMainContent and wires the click before showTip can run.
        ButterKnife.bind(this, view);
        mainHandler = new Handler();
        random = new Random();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The queue must be filled before the first post so the one-off tips show first.
        prepareTips();
        mainHandler.post(tipRotator);
    }
}
