/*
 * Wires MinVoiceViewImpl's view fields to the inflated widget layout and connects the add-friend
 * button to onClickAddFriend. The constructor does all lookups at once. unbind reverses them by
 * clearing every field it set and the click listener, after which the binding cannot be used
 * again.
 */
package com.evveren.android.mvp.voice.min;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.widget.voicematch.CircleBarVisualizer;
import com.evveren.android.widget.voicematch.VoiceMatchingProgress;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Follows the ButterKnife binding pattern: fills MinVoiceViewImpl's fields from views found under
 * source by resource id.
 */
public class MinVoiceViewImpl_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a non-null value means the bindings are still live.
     */
    private MinVoiceViewImpl target;

    /**
     * Kept so that unbind can remove the click listener it installed.
     */
    private View addFriendView;

    public MinVoiceViewImpl_ViewBinding(MinVoiceViewImpl target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from source, and the AsType variants
        // also check the view's class. A layout change that drops or retypes one of these views
        // therefore fails at bind time rather than later.
        target.mCircleLineView = Utils.findRequiredView(source, R.id.v_circle_line_voice, "field 'mCircleLineView'");
        target.mPhoneIconView = Utils.findRequiredViewAsType(source, R.id.iv_phone_voice_view, "field 'mPhoneIconView'", ImageView.class);
        target.mMatchingWrapper = Utils.findRequiredViewAsType(source, R.id.fl_matching_wrapper, "field 'mMatchingWrapper'", FrameLayout.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.fl_root_view, "field 'mRootView'", FrameLayout.class);
        target.mVoiceVisualizer = Utils.findRequiredViewAsType(source, R.id.cbv_visualizer_voice, "field 'mVoiceVisualizer'", CircleBarVisualizer.class);
        target.mCivUserAvatar = Utils.findRequiredViewAsType(source, R.id.civ_match_one_user_avatar, "field 'mCivUserAvatar'", CircleImageView.class);
        target.mAcceptProgress = Utils.findRequiredViewAsType(source, R.id.pg_accept_voice, "field 'mAcceptProgress'", VoiceMatchingProgress.class);
        target.mRlVoiceMatchReceiveOneUserAvatar = Utils.findRequiredViewAsType(source, R.id.rl_voice_match_receive_one_user_avatar, "field 'mRlVoiceMatchReceiveOneUserAvatar'", FrameLayout.class);
        target.mIvVoiceMinName = Utils.findRequiredViewAsType(source, R.id.iv_voice_min_name, "field 'mIvVoiceMinName'", TextView.class);
        target.mLlVoiceMatchUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_voice_match_user_info, "field 'mLlVoiceMatchUserInfo'", LinearLayout.class);
        target.mReceiveUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_receive_user_info, "field 'mReceiveUserInfo'", LinearLayout.class);
        target.mImageFlag = Utils.findRequiredViewAsType(source, R.id.iv_voice_min_flag, "field 'mImageFlag'", ImageView.class);
        target.mIvAddFriend = Utils.findRequiredViewAsType(source, R.id.iv_add_friend, "field 'mIvAddFriend'", CircleImageView.class);
        // Looked up once as a plain View, so the same instance serves as the field, after the
        // class check in castView, and as the click source.
        View view = Utils.findRequiredView(source, R.id.fl_add_friend, "field 'mAddFriendBtn' and method 'onClickAddFriend'");
        target.mAddFriendBtn = Utils.castView(view, R.id.fl_add_friend, "field 'mAddFriendBtn'", FrameLayout.class);
        addFriendView = view;
        // ButterKnife's debouncing listener ignores repeat clicks delivered in quick succession
        // before it calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAddFriend(v);
            }
        });

        target.mAddFriendRedDot = Utils.findRequiredView(source, R.id.iv_add_friend_red_dot, "field 'mAddFriendRedDot'");
    }

    @Override
    public void unbind() {
        MinVoiceViewImpl target = this.target;
        // A second unbind throws, since the first one clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCircleLineView = null;
        target.mPhoneIconView = null;
        target.mMatchingWrapper = null;
        target.mRootView = null;
        target.mVoiceVisualizer = null;
        target.mCivUserAvatar = null;
        target.mAcceptProgress = null;
        target.mRlVoiceMatchReceiveOneUserAvatar = null;
        target.mIvVoiceMinName = null;
        target.mLlVoiceMatchUserInfo = null;
        target.mReceiveUserInfo = null;
        target.mImageFlag = null;
        target.mIvAddFriend = null;
        target.mAddFriendBtn = null;
        target.mAddFriendRedDot = null;

        // Removes the listener so the button no longer holds a reference to the target.
        addFriendView.setOnClickListener(null);
        addFriendView = null;

    }
}
