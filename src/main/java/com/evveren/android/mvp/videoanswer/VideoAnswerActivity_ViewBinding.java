/*
 * Connects VideoAnswerActivity's view fields and handler methods to the views inside a given root
 * view. The constructor looks up each view by resource id and stores it in the target's fields. It
 * also attaches click, editor-action, focus and text listeners that call back into the target, and
 * keeps each view that gets a listener in a private field. unbind may run only once after that: it
 * nulls the target's fields, then uses the kept views to detach every listener, so no later event
 * reaches the activity.
 */
package com.evveren.android.mvp.videoanswer;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evveren.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoAnswerActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind clears it first, and that is how a second
     * unbind is detected.
     */
    private VideoAnswerActivity target;

    /**
     * This field and the ones below hold the views that received listeners, so unbind can remove
     * the listeners without looking the views up again.
     */
    private View rejectBtnView;
    private View acceptBtnView;
    private View miniLayoutView;
    private View editChatMessageView;
    /**
     * Kept because removeTextChangedListener needs the very instance that was added; a new watcher
     * would not match it.
     */
    private TextWatcher chatMessageWatcher;
    private View sendMessageBtnView;
    private View avatarView;
    private View exitView;
    private View filterView;
    private View startChatView;

    public VideoAnswerActivity_ViewBinding(final VideoAnswerActivity target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a listener. Its value is copied into a
        // private field before the next lookup overwrites it.
        View view;
        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class. The quoted description names the field in that error, so a missing layout
        // entry fails at bind time rather than at first use.
        target.status = Utils.findRequiredViewAsType(source, R.id.video_answer_status, "field 'status'", TextView.class);
        target.desText = Utils.findRequiredViewAsType(source, R.id.video_answer_des, "field 'desText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.video_answer_reject, "field 'rejectBtn' and method 'onRejectBtnClicked'");
        // Assigned without a cast, since the field takes the found View as it is.
        target.rejectBtn = view;
        rejectBtnView = view;
        // DebouncingOnClickListener ignores clicks on any debounced view until a re-enable step
        // posted to the main thread has run. Two clicks delivered in the same main-thread turn
        // therefore call onRejectBtnClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRejectBtnClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.video_answer_accept, "field 'acceptBtn' and method 'onAcceptBtnClicked'");
        target.acceptBtn = view;
        acceptBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAcceptBtnClicked();
            }
        });
        target.fullLayout = Utils.findRequiredViewAsType(source, R.id.video_answer_full, "field 'fullLayout'", FrameLayout.class);
        target.mySelfLayout = Utils.findRequiredViewAsType(source, R.id.video_my_video, "field 'mySelfLayout'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.video_answer_mini, "field 'miniLayout' and method 'onMiniVideoViewClicked'");
        // Looked up untyped first because the same view also gets a click listener. castView then
        // checks that it is a FrameLayout and throws with the field description if it is not.
        target.miniLayout = Utils.castView(
            view, R.id.video_answer_mini, "field 'miniLayout'", FrameLayout.class);
        miniLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMiniVideoViewClicked();
            }
        });
        target.mEnterBackgroundDes = Utils.findRequiredViewAsType(source, R.id.tv_video_call_enter_background, "field 'mEnterBackgroundDes'", TextView.class);
        // Stored as a plain View with no type check, so this field and the next three accept
        // whatever view carries the id.
        target.mLottieAnimationView = Utils.findRequiredView(source, R.id.lottie_background_view_video_answer_activity, "field 'mLottieAnimationView'");
        target.mRadarBackgroundView = Utils.findRequiredView(source, R.id.ll_radar_background, "field 'mRadarBackgroundView'");
        target.mToolContent = Utils.findRequiredView(source, R.id.ll_discover_match_new_user_tool_content, "field 'mToolContent'");
        target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout_discover_input_message, "field 'mInputLayout'", LinearLayout.class);
        // The description lists the field and all three methods, so a failed lookup names
        // everything that depends on this id.
        view = Utils.findRequiredView(
            source, R.id.edittext_discover_input_message, "field 'mEditChatMessage', method 'onEditImeOptionsClick', method 'onInputFocusChanged', and method 'onInputMessageChanged'");
        target.mEditChatMessage = Utils.castView(
            view, R.id.edittext_discover_input_message, "field 'mEditChatMessage'", EditText.class);
        editChatMessageView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // The target's boolean becomes the listener's result, so the target decides
                // whether the editor action counts as handled.
                return target.onEditImeOptionsClick(textView, actionId, event);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View focusedView, boolean hasFocus) {
                // castParam casts the focused view to EditText for onInputFocusChanged. The extra
                // arguments only describe the listener and the method parameter in its error
                // message if the cast fails.
                target.onInputFocusChanged(Utils.castParam(focusedView, "onFocusChange", 0, "onInputFocusChanged", 0, EditText.class), hasFocus);
            }
        });
        chatMessageWatcher = new TextWatcher() {
            // Only onTextChanged forwards, once per change, and it passes neither the text nor the
            // changed range; the other two callbacks are empty.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onInputMessageChanged();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(chatMessageWatcher);
        view = Utils.findRequiredView(
            source, R.id.imagebutton_discover_input_message, "field 'mBtnChatMessage' and method 'onSendMessageBtnClicked'");
        target.mBtnChatMessage = Utils.castView(
            view, R.id.imagebutton_discover_input_message, "field 'mBtnChatMessage'", ImageButton.class);
        sendMessageBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Unlike the reject, accept, mini-view and exit handlers, this handler receives
                // the clicked view, as do the avatar, filter and startChat handlers.
                target.onSendMessageBtnClicked(view);
            }
        });
        target.mChatMessagesView = Utils.findRequiredViewAsType(source, R.id.rv_chat_messages, "field 'mChatMessagesView'", RecyclerView.class);
        target.mSlideContent = Utils.findRequiredView(source, R.id.rl_slide_content, "field 'mSlideContent'");
        target.mLoadingBackground = Utils.findRequiredView(source, R.id.view_stage_two_loading, "field 'mLoadingBackground'");
        target.mVideoTemp = Utils.findRequiredViewAsType(source, R.id.fl_video_temp, "field 'mVideoTemp'", FrameLayout.class);
        target.mStageSixUserView = Utils.findRequiredView(source, R.id.ll_stub_match_process_stage_six_user, "field 'mStageSixUserView'");
        view = Utils.findRequiredView(
            source, R.id.tv_stub_match_user_avatar, "field 'mAvatar' and method 'onAvatarClicked'");
        target.mAvatar = Utils.castView(
            view, R.id.tv_stub_match_user_avatar, "field 'mAvatar'", CircleImageView.class);
        avatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAvatarClicked(view);
            }
        });
        target.mName = Utils.findRequiredViewAsType(source, R.id.tv_stub_match_user_name, "field 'mName'", TextView.class);
        target.mAge = Utils.findRequiredViewAsType(source, R.id.tv_stub_match_user_age, "field 'mAge'", TextView.class);
        target.mGender = Utils.findRequiredViewAsType(source, R.id.iv_stub_match_user_gender, "field 'mGender'", ImageView.class);
        target.mCountryFlag = Utils.findRequiredViewAsType(source, R.id.iv_stub_match_user_country_flag, "field 'mCountryFlag'", ImageView.class);
        target.mCountry = Utils.findRequiredViewAsType(source, R.id.tv_stub_match_user_country, "field 'mCountry'", TextView.class);
        view = Utils.findRequiredView(
            source, R.id.iv_discover_match_exit, "field 'mExitView' and method 'onExitBtnClicked'");
        target.mExitView = view;
        exitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onExitBtnClicked();
            }
        });
        target.mAvatarView = Utils.findRequiredView(source, R.id.view_video_call_avatar, "field 'mAvatarView'");
        target.mSelfAvatar = Utils.findRequiredViewAsType(source, R.id.civ_video_call_self_avatar, "field 'mSelfAvatar'", CircleImageView.class);
        target.mCallUserAvatar = Utils.findRequiredViewAsType(source, R.id.civ_video_call_user_avatar, "field 'mCallUserAvatar'", CircleImageView.class);
        target.mWaveView = Utils.findRequiredView(source, R.id.lottie_stage_video_call_wave, "field 'mWaveView'");
        view = Utils.findRequiredView(
            source, R.id.rl_video_call_filter, "field 'mFilterView' and method 'onFilterClicked'");
        target.mFilterView = view;
        filterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onFilterClicked(view);
            }
        });
        // This view has no field on the target. It is found only to attach startChat, and
        // startChatView is the only reference used to detach it.
        view = Utils.findRequiredView(
            source, R.id.rl_discover_new_match_user_send_msg, "method 'startChat'");
        startChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.startChat(view);
            }
        });
    }

    @Override
    public void unbind() {
        VideoAnswerActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields and listeners are released, so a repeated call fails the null
        // check with IllegalStateException.
        this.target = null;

        // Nulls every field the constructor assigned on the target, so the activity no longer
        // holds these views after unbinding.
        target.status = null;
        target.desText = null;
        target.rejectBtn = null;
        target.acceptBtn = null;
        target.fullLayout = null;
        target.mySelfLayout = null;
        target.miniLayout = null;
        target.mEnterBackgroundDes = null;
        target.mLottieAnimationView = null;
        target.mRadarBackgroundView = null;
        target.mToolContent = null;
        target.mInputLayout = null;
        target.mEditChatMessage = null;
        target.mBtnChatMessage = null;
        target.mChatMessagesView = null;
        target.mSlideContent = null;
        target.mLoadingBackground = null;
        target.mVideoTemp = null;
        target.mStageSixUserView = null;
        target.mAvatar = null;
        target.mName = null;
        target.mAge = null;
        target.mGender = null;
        target.mCountryFlag = null;
        target.mCountry = null;
        target.mExitView = null;
        target.mAvatarView = null;
        target.mSelfAvatar = null;
        target.mCallUserAvatar = null;
        target.mWaveView = null;
        target.mFilterView = null;

        // Each kept view has its listener removed before its reference is dropped. The views
        // themselves are left in place in the hierarchy.
        rejectBtnView.setOnClickListener(null);
        rejectBtnView = null;
        acceptBtnView.setOnClickListener(null);
        acceptBtnView = null;
        miniLayoutView.setOnClickListener(null);
        miniLayoutView = null;
        ((TextView)editChatMessageView).setOnEditorActionListener(null);
        editChatMessageView.setOnFocusChangeListener(null);
        ((TextView)editChatMessageView).removeTextChangedListener(chatMessageWatcher);
        // Dropped only after removeTextChangedListener has used it. Nulling it first would pass
        // null and leave the original watcher attached.
        chatMessageWatcher = null;
        editChatMessageView = null;
        sendMessageBtnView.setOnClickListener(null);
        sendMessageBtnView = null;
        avatarView.setOnClickListener(null);
        avatarView = null;
        exitView.setOnClickListener(null);
        exitView = null;
        filterView.setOnClickListener(null);
        filterView = null;
        startChatView.setOnClickListener(null);
        startChatView = null;
    }
}
