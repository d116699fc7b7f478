package com.evveren.android.mvp.voice.min;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.widget.voicematch.CircleBarVisualizer;
import com.evveren.android.widget.voicematch.VoiceMatchingProgress;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Follows the ButterKnife binding pattern: fills ImplMinVoiceView's fields from views found under
 * source by resource id.
 */
public class ImplMinVoiceView_ViewBinding implements Unbinder {
    private ImplMinVoiceView target;

    private View addFriendView;

    public ImplMinVoiceView_ViewBinding(ImplMinVoiceView target, View source) {
        this.target = target;

        // Every required lookup throws if its id is missing from source, naming the field in the
        // message.
        target.mCircleLineView = Utils.findRequiredView(source, 2131298496, "field 'mCircleLineView'");
        target.mPhoneIconView = Utils.findRequiredViewAsType(source, 2131296889, "field 'mPhoneIconView'", ImageView.class);
        target.mMatchingWrapper = Utils.findRequiredViewAsType(source, 2131296588, "field 'mMatchingWrapper'", FrameLayout.class);
        target.mRootView = Utils.findRequiredViewAsType(source, 2131296594, "field 'mRootView'", FrameLayout.class);
        target.mVoiceVisualizer = Utils.findRequiredViewAsType(source, 2131296364, "field 'mVoiceVisualizer'", CircleBarVisualizer.class);
        target.mCivUserAvatar = Utils.findRequiredViewAsType(source, 2131296391, "field 'mCivUserAvatar'", CircleImageView.class);
        target.mAcceptProgress = Utils.findRequiredViewAsType(source, 2131297363, "field 'mAcceptProgress'", VoiceMatchingProgress.class);
        target.mRlVoiceMatchReceiveOneUserAvatar = Utils.findRequiredViewAsType(source, 2131297622, "field 'mRlVoiceMatchReceiveOneUserAvatar'", FrameLayout.class);
        target.mIvVoiceMinName = Utils.findRequiredViewAsType(source, 2131296967, "field 'mIvVoiceMinName'", TextView.class);
        target.mLlVoiceMatchUserInfo = Utils.findRequiredViewAsType(source, 2131297262, "field 'mLlVoiceMatchUserInfo'", LinearLayout.class);
        target.mReceiveUserInfo = Utils.findRequiredViewAsType(source, 2131297196, "field 'mReceiveUserInfo'", LinearLayout.class);
        target.mImageFlag = Utils.findRequiredViewAsType(source, 2131296966, "field 'mImageFlag'", ImageView.class);
        target.mIvAddFriend = Utils.findRequiredViewAsType(source, 2131296675, "field 'mIvAddFriend'", CircleImageView.class);
        // Looked up once, cast for the field, and kept in addFriendView so unbind() can detach the
        // listener.
        View view = Utils.findRequiredView(source, 2131296559, "field 'mAddFriendBtn' and method 'onClickAddFriend'");
        target.mAddFriendBtn = Utils.castView(view, 2131296559, "field 'mAddFriendBtn'", FrameLayout.class);
        addFriendView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before they reach onClickAddFriend.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAddFriend(v);
            }
        });

        target.mAddFriendRedDot = Utils.findRequiredView(source, 2131296679, "field 'mAddFriendRedDot'");
    }

    @Override
    public void unbind() {
        ImplMinVoiceView target = this.target;
        // A second unbind() fails here, because target is cleared below before anything else.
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

        // Removing the listener drops the anonymous class's reference to target.
        addFriendView.setOnClickListener(null);
        addFriendView = null;

    }
}
