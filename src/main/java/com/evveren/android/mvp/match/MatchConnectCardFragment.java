/*
 * Shows the match card: the fragment inflates the match layout, binds its views through the
 * generated binding, places the avatar pair by screen height and, once the view is laid out, picks
 * an animation state from matchState and connectedFlag. State 1 slides the avatars in and reveals
 * the bottom bar. State 2 either splits the avatars with the Lottie animation or joins them, and
 * both variants animate trailing dots on a tip label. One dotsAnimator is shared by these calls,
 * and it must be cancelled before the bindings are cleared in onDestroyView.
 */
package com.evveren.android.mvp.match;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.evveren.android.R;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.OtherUserWrapper;
import com.evveren.android.mvp.discover.fragment.DiscoverBaseFragment;
import com.evveren.android.util.ScreenUtils;
import com.evveren.android.util.DensityUtils;
import com.evveren.android.util.ResourceUtils;
import com.evveren.android.util.ViewUtils;
import com.evveren.android.widget.swipecard.loading.RadarView;
import com.evveren.android.widget.swipecard.swipe.SwipeConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchConnectCardFragment extends DiscoverBaseFragment
{

    /**
     * Fields from here to mRootBackground are filled by the binding class in onCreateView and set
     * back to null in onDestroyView, so they are usable only between those two calls.
     */
    TextView tv_tip;
    RadarView mMatchRadar;
    LottieAnimationView mMatchLottie;

    MatchView mMatchAvatar;
    TextView mMatchTip;
    ViewGroup mRoot;
    TextView mTvSendMessage;
    TextView mTvKeepSwiping;
    LinearLayout mLlNearbyBottom;
    View mRootBackground;

    /**
     * Created on the first animateTipDots call and reused afterwards, so one animator drives
     * whichever tip label was passed last.
     */
    private ValueAnimator dotsAnimator;

    private static final Logger logger = LoggerFactory.getLogger(MatchConnectCardFragment.class);
    private OldUser selfUser;
    private OtherUserWrapper otherUser;
    private boolean connectedFlag; // 连接上了
    /**
     * Read only in the runnable posted from onViewCreated: 2 chooses between split and join by
     * connectedFlag, 1 chooses the nearby state, and any other value leaves the views as
     * resetMatchViews set them.
     */
    int matchState = 1;
    /**
     * Returned by ButterKnife.bind; unbinding it a second time throws, so each onCreateView must
     * be matched by exactly one onDestroyView.
     */
    Unbinder viewUnbinder;

    private void resetMatchViews()
    {
        // Nothing is touched while getView() returns null.
        if (getView() == null)
        {
            return;
        }
        // Clears the border, translation and rotation that an earlier animation left, so a
        // recreated view starts from the layout's own positions.
        mMatchAvatar.resetAvatars();
        mMatchRadar.setVisibility(View.INVISIBLE);
        mMatchLottie.setVisibility(View.INVISIBLE);
        mLlNearbyBottom.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Nulls every bound view field and throws if called twice. The dots animator is cancelled
        // first so it no longer holds the old tip view.
        if (dotsAnimator != null)
        {
            dotsAnimator.cancel();
            dotsAnimator.removeAllUpdateListeners();
        }
        viewUnbinder.unbind();
    }

    //=========== 分离队伍 =============

    private void showLottieMatching()
    {
        mMatchAvatar.separateAvatars();

        mMatchLottie.setVisibility(View.VISIBLE);
        mMatchRadar.setVisibility(View.INVISIBLE);
        mMatchLottie.playAnimation();
        tv_tip.setTextColor(ResourceUtils.getColor(R.color.color_FFFFFF));
        // The dots run on mMatchTip here, while the colour change above applies to tv_tip.
        animateTipDots(mMatchTip);
    }

    //=========== 合并队伍 =============

    private void showAvatarsMeeting()
    {
        mMatchAvatar.joinAvatars();
        tv_tip.setTextColor(ResourceUtils.getColor(R.color.color_FFFFFF));

        mMatchRadar.setVisibility(View.GONE);
        animateTipDots(tv_tip);
    }

    // 点点
    private void animateTipDots(final TextView tipView)
    {
        // The base text is captured once, so each frame rebuilds the label from it rather than
        // appending to the current text; e.g. a base of "Hi" cycles through Hi, Hi., Hi.., Hi...
        final String tipText = tipView.getText().toString();
        if (dotsAnimator == null)
        {
            // Keyframes 0 to 4 span four animation durations. The int evaluator truncates, so each
            // whole value holds for one interval and 4 appears only at the end of a cycle, where
            // no case matches and the text is left unchanged.
            dotsAnimator = ValueAnimator.ofInt(
                    0,
                    1,
                    2,
                    3,
                    4
            );
            dotsAnimator.setDuration(SwipeConfig.animDuration * 4);
            dotsAnimator.setRepeatMode(ValueAnimator.RESTART);
            dotsAnimator.setRepeatCount(ValueAnimator.INFINITE);
        } else
        {
            // Reuse path: stops the running cycle and drops the old listener, which still refers
            // to the previous tip view and its captured text.
            dotsAnimator.cancel();
            dotsAnimator.removeAllUpdateListeners();
        }

        dotsAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                // 异常保护
                if (mMatchTip == null)
                {
                    return;
                }
                int value = (int) animation.getAnimatedValue();
                switch (value)
                {
                    case 1:
                        tipView.setText(String.format("%s.", tipText));
                        break;
                    case 2:
                        tipView.setText(String.format("%s..", tipText));
                        break;
                    case 3:
                        tipView.setText(String.format("%s...", tipText));
                        break;
                    case 0:
                        tipView.setText(tipText);
                        break;
                }
            }
        });
        dotsAnimator.start();
        tipView.setVisibility(View.VISIBLE);
    }

    public void showNearbyState()
    {
        // Public and without a view check: it needs the bound views, so callers may invoke it only
        // while the view exists.
        mMatchLottie.playAnimation();
        mMatchAvatar.playEnterAnimation();
        mMatchRadar.setVisibility(View.INVISIBLE);
        tv_tip.setTextColor(ResourceUtils.getColor(R.color.colorPrimary));
        // The bottom bar is made visible before the slide-in starts so the animation has something
        // to draw.
        mLlNearbyBottom.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_up);
        mLlNearbyBottom.startAnimation(animation);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        logger.debug("MatchFragment onCreateView");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_nearby_match, container, false);
        // Binding must come before any use of the view fields, including the background colour set
        // on the next line.
        viewUnbinder = ButterKnife.bind(this, view);
        mRootBackground.setBackgroundColor(ResourceUtils.getColor(R.color.colorBackground));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        resetMatchViews(); // 重置界面
        mMatchAvatar.loadAvatars(selfUser.getMiniAvatar(), otherUser.getMiniAvatar());
        // Worked example: on a 1920 px screen where dpToPx gives 156 for 52 and 168 for 56, extraH
        // is 1920 - 156 - 168 = 1596, and the top margin is 1596 * 0.4 - 168 = 470.4, cast to 470.
        double extraH = ScreenUtils.getScreenHeight() - DensityUtils.dpToPx(52) - DensityUtils.dpToPx(56);
        double value = extraH * 0.4 - DensityUtils.dpToPx(56);
        ViewUtils.setMargins(mMatchAvatar, 0, (int) value, 0, 0);
        // Posted so it runs after layout, when MatchView can read its avatars' sizes and positions
        // for the arc, split and join animations. The getView check covers a view destroyed before
        // the runnable runs.
        view.post(new Runnable()
        {

            @Override
            public void run()
            {
                if (getView() == null)
                {
                    return;
                }
                if (matchState == 2)
                {
                    // 播放连接上动画
                    if (connectedFlag)
                    {
                        showLottieMatching();
                    } else
                    {
                        // 播放头像合并动画
                        showAvatarsMeeting();
                    }
                } else if (matchState == 1)
                {
                    showNearbyState();
                }
            }
        });
    }
}
