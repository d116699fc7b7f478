/*
 * Shows a tip on the voice loading screen and rotates it every 3 seconds. Each tick shows the head
 * of a queue if one is waiting; otherwise, for a paying match, a prime tip is chosen with a
 * configured percent chance, and otherwise a plain match tip. initialize must supply the config
 * lists, and onCreateView must create the handler and the random source, before onViewCreated
 * starts the rotation. The key of the tip on screen decides whether a buy button shows and what
 * the button sends to BuyListener.
 */
package com.evveren.android.mvp.voice.fragment;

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
import com.evveren.android.data.OldUser;
import com.evveren.android.util.DensityUtils;
import com.evveren.android.util.TextSpanUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VoiceLoadingFragment extends BaseVoiceFragment {

    private static final Logger LOG = LoggerFactory.getLogger(VoiceLoadingFragment.class);

    TextView mTipView;

    TextView mBuyBtn;

    View mMainContent;

    private AppConfigInformation appConfig;

    private OldUser oldUser;

    /**
     * Replaced by initialize; the rotator picks from it uniformly and needs it to be non-empty
     * when it does.
     */
    private List<String> matchTips = new ArrayList<>();

    /**
     * Queued once with the key "more_info" by resetTips while showMoreInfo is set.
     */
    private String moreInfoText = "Learn more about your matches during Live Mode!";

    private List<AppConfigInformation.PrimeTip> primeTips;

    /**
     * Shown in order ahead of any random tip, one per tick, and each is removed after it is shown.
     */
    private final List<AppConfigInformation.PrimeTip> queuedTips = new ArrayList<>();

    private boolean showMoreInfo;

    /**
     * Set to 2 by forcePrimeTips and decremented by resetTips, never below 0.
     */
    private int pendingPrimeCount;

    /**
     * Makes forcePrimeTips take effect once until resetState clears it.
     */
    private boolean primeForced;

    private Random random;

    private boolean payMatch;

    /**
     * A percent compared with nextInt(100); for example, a rate of 30 picks a prime tip when the
     * roll is 0 to 29, which is 30 chances in 100.
     */
    private int primeTipRate;

    private Handler handler;

    private BuyListener listener;

    /**
     * The key of the tip on screen, which onBuyClick reads.
     */
    private String currentKey;

    /**
     * Reposts itself 3000 ms after each run, so one post starts one chain; the chain ends when its
     * callbacks are removed or the views are unbound.
     */
    private Runnable tipRotator = new Runnable() {
        @Override
        public void run() {
            if (mMainContent == null) {
                // Returning here without reposting ends the chain.
                return;
            }

            String tip = "";
            String key = "";

            if (!queuedTips.isEmpty()) {
                AppConfigInformation.PrimeTip primeTip = queuedTips.get(0);
                if (primeTip != null) {
                    tip = primeTip.getText();
                    key = primeTip.getKey();
                }
                // Removes the head even when it is null, so a null entry cannot stall the queue.
                queuedTips.remove(primeTip);

            } else if (payMatch && random.nextInt(100) < primeTipRate) {
                AppConfigInformation.PrimeTip primeTip = primeTips.get(random.nextInt(primeTips.size()));
                if (primeTip != null) {
                    tip = primeTip.getText();
                    key = primeTip.getKey();
                }

            } else {
                // Match tips carry no key, so showTip hides the buy button for them.
                tip = matchTips.get(random.nextInt(matchTips.size()));
            }

            showTip(tip, key);

            handler.postDelayed(this, 3000);
        }
    };

    /**
     * Clears the queue and adds the more-info tip at most once, until showMoreInfo is set again.
     */
    private void resetTips() {
        queuedTips.clear();

        if (showMoreInfo) {
            queuedTips.add(new AppConfigInformation.PrimeTip(moreInfoText, "more_info"));
            showMoreInfo = false;
        }

        if (pendingPrimeCount > 0) {
            pendingPrimeCount--;
        }
    }

    @Override
    public void onDestroyView() {
        // Removes the pending tick so it cannot run against views that are about to be unbound.
        handler.removeCallbacks(tipRotator);

        super.onDestroyView();
    }

    @Override
    public void onVoiceClosed() {
        if (handler != null) {
            handler.removeCallbacks(tipRotator);
        }
        // With the rotator cleared, restartTipRotation returns early and the rotation stays
        // stopped.
        tipRotator = null;
    }

    public void resetState() {
        showMoreInfo = false;
        primeForced = false;
        pendingPrimeCount = 0;
    }

    public void restartTipRotation() {
        if (tipRotator == null || handler == null) {
            return;
        }

        // Removing before posting keeps only one chain pending; the next tip appears after 3 s,
        // not at once.
        handler.removeCallbacks(tipRotator);
        handler.postDelayed(tipRotator, 3000);
    }

    public void forcePrimeTips() {
        if (primeForced) {
            return;
        }

        primeForced = true;
        pendingPrimeCount = 2;
    }

    public void onBuyClick(View v) {
        if (listener != null) {
            // GIRLS_ONLY calls onBuy, any other non-empty key (including "more_info") calls
            // onBuyWithKey, and an empty or null key does nothing.
            if ("GIRLS_ONLY".equals(currentKey)) {
                listener.onBuy();
            } else if (!TextUtils.isEmpty(currentKey)) {
                listener.onBuyWithKey(currentKey);
            }
        }
    }

    private void showTip(String text, String key) {
        if (mMainContent == null) {
            return;
        }

        mMainContent.setVisibility(View.VISIBLE);
        mTipView.setVisibility(View.VISIBLE);

        mTipView.setText(text);
        // Replaces the "[prime]" and "[gem]" placeholders in the text with drawables sized in dp
        // and converted to pixels.
        TextSpanUtils.insertDrawableSpans(mTipView, "[prime]", R.drawable.ic_gem_white, DensityUtils.dpToPx(41F),
                DensityUtils.dpToPx(14F));
        TextSpanUtils.insertDrawableSpans(mTipView, "[gem]", R.drawable.ic_gem_pink_small, DensityUtils.dpToPx(16F),
                DensityUtils.dpToPx(16F));
        // With no key, or with GIRLS_SUCCESS, the button is hidden and the bottom padding is 16
        // dp; otherwise it is 28 dp, which leaves room for the button.
        if (TextUtils.isEmpty(key) || key.equals("GIRLS_SUCCESS")) {
            mBuyBtn.setVisibility(View.GONE);
            mTipView.setPaddingRelative(mTipView.getPaddingStart(), mTipView.getPaddingTop(),
                    mTipView.getPaddingEnd(), DensityUtils.dpToPx(16F));

        } else {
            mBuyBtn.setVisibility(View.VISIBLE);
            mTipView.setPaddingRelative(mTipView.getPaddingStart(), mTipView.getPaddingTop(),
                    mTipView.getPaddingEnd(), DensityUtils.dpToPx(28F));

            if (key.equals("GIRLS_ONLY")) {
                mBuyBtn.setBackgroundResource(R.drawable.btn_girl_only_selector);
            } else {
                mBuyBtn.setBackgroundResource(R.drawable.buy_button_bg_selector);
            }
        }

        currentKey = key;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public void setHost(BuyListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_voice_loading, container, false);
        ButterKnife.bind(this, view);

        // Created here rather than in onCreate, so rotation and restart need the view to exist
        // first.
        handler = new Handler();
        random = new Random();

        return view;
    }

    public void initialize(AppConfigInformation config, OldUser user, boolean prime) {
        LOG.debug("initialize: payMatch = {}", prime);
        appConfig = config;
        oldUser = user;

        matchTips = appConfig.getMatchTips();
        primeTips = appConfig.getPrimeTips();
        primeTipRate = appConfig.getPrimeTipRate();

        // payMatch is true only for a non-VIP user with prime; a VIP user with prime gets false.
        payMatch = !oldUser.getIsVip() && prime;

        if (prime) {
            // Marking prime as forced makes later forcePrimeTips calls do nothing.
            primeForced = true;
            pendingPrimeCount = 0;
        }

        if (oldUser.getIsVip()) {
            showMoreInfo = false;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The queue is reset before the first post; post shows a tip at once, then every 3 s after
        // that.
        resetTips();
        handler.post(tipRotator);
    }

    public interface BuyListener {
        void onBuy();

        void onBuyWithKey(String key);
    }
}
