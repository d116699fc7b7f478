/*
 * Binds VideoCallActivity's view fields to views found by id under a root view, and routes clicks,
 * editor actions, focus changes and text edits on some of those views to methods on the activity.
 * The constructor does all the lookups and listener wiring in one pass. Views that get listeners
 * are also kept in private fields, so unbind can detach those listeners later. unbind nulls every
 * bound field on the activity and may be called only once per binding.
 */
package com.evveren.android.mvp.videocall;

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

public class VideoCallActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity only so unbind can clear its fields; being null afterwards marks the
     * binding as cleared.
     */
    private VideoCallActivity target;

    /**
     * These hold the views that received listeners, so unbind can remove the listeners again; all
     * but startChatBtnView are the same views stored in activity fields.
     */
    private View miniLayoutView;
    private View closeBtnView;
    private View startChatBtnView;
    private View filterBtnView;
    private View exitBtnView;
    private View sendBtnView;
    private View chatInputView;
    /**
     * Must be the same instance that was added, because removeTextChangedListener matches
     * listeners by identity.
     */
    private TextWatcher chatTextWatcher;

    /**
     * Every findRequiredView call throws if the id is missing under source, so a layout lacking
     * any of these ids fails here rather than later; the quoted string only feeds that error
     * message.
     */
    public VideoCallActivity_ViewBinding(VideoCallActivity target, View source) {
        this.target = target;

        target.fullLayout = Utils.findRequiredViewAsType(source, R.id.full_layout, "field 'fullLayout'", FrameLayout.class);
        target.mySelfLayout = Utils.findRequiredViewAsType(source, R.id.local_layout, "field 'mySelfLayout'", FrameLayout.class);
        View view;
        // A single lookup serves both the field and the click handler; castView then checks that
        // the view is a FrameLayout before it is stored.
        view = Utils.findRequiredView(source, R.id.mini_layout, "field 'miniLayout' and method 'onMiniVideoViewClicked'");
        target.miniLayout = Utils.castView(view, R.id.mini_layout, "field 'miniLayout'", FrameLayout.class);
        miniLayoutView = view;
        // Butter Knife's debouncing listener drops a click that arrives while an earlier one is
        // still pending, so a quick double tap runs onMiniVideoViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMiniVideoViewClicked();
            }
        });
        target.mEnterBackgroundDes = Utils.findRequiredViewAsType(source, R.id.enter_background_des, "field 'mEnterBackgroundDes'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_call_close, "field 'closeBtn' and method 'onCloseBtnClicked'");
        // Stored as a plain View with no cast, so any widget type under this id is accepted.
        target.closeBtn = view;
        closeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseBtnClicked();
            }
        });
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        target.desText = Utils.findRequiredViewAsType(source, R.id.des_text, "field 'desText'", TextView.class);
        // No type check here, so the activity field receives whatever view the layout declares.
        target.mLottieAnimationView = Utils.findRequiredView(source, R.id.lottie, "field 'mLottieAnimationView'");
        target.mConnectLayer = Utils.findRequiredView(source, R.id.connect_layer, "field 'mConnectLayer'");
        target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'mInputLayout'", LinearLayout.class);
        // This one EditText gets three listeners: editor action, focus change and text change.
        view = Utils.findRequiredView(source, R.id.chat_message, "field 'mEditChatMessage', method 'onEditImeOptionsClick', method 'onInputFocusChanged', and method 'onInputMessageChanged'");
        target.mEditChatMessage = Utils.castView(view, R.id.chat_message, "field 'mEditChatMessage'", EditText.class);
        chatInputView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                // The returned boolean tells the TextView whether the action was consumed; true
                // suppresses the default IME action handling.
                return target.onEditImeOptionsClick(p0, p1, p2);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View p0, boolean p1) {
                // castParam casts the focused view to EditText and throws, naming both callback
                // methods, if it is not one.
                target.onInputFocusChanged(Utils.castParam(p0, "onFocusChange", 0, "onInputFocusChanged", 0, EditText.class), p1);
            }
        });
        // Only onTextChanged is forwarded, and it fires on every change, including text set from
        // code.
        chatTextWatcher = new TextWatcher() {
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onInputMessageChanged();
            }

            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(chatTextWatcher);
        view = Utils.findRequiredView(source, R.id.btn_chat_message, "field 'mBtnChatMessage' and method 'onSendMessageBtnClicked'");
        target.mBtnChatMessage = Utils.castView(view, R.id.btn_chat_message, "field 'mBtnChatMessage'", ImageButton.class);
        sendBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Unlike the close and exit handlers, this passes the clicked view through to the
                // activity.
                target.onSendMessageBtnClicked(p0);
            }
        });
        target.mChatMessagesView = Utils.findRequiredViewAsType(source, R.id.chat_messages, "field 'mChatMessagesView'", RecyclerView.class);
        target.mSlideContent = Utils.findRequiredView(source, R.id.slide_content, "field 'mSlideContent'");
        target.mLoadingBackground = Utils.findRequiredView(source, R.id.img_loading, "field 'mLoadingBackground'");
        target.mVideoTemp = Utils.findRequiredViewAsType(source, R.id.layout_temp, "field 'mVideoTemp'", FrameLayout.class);
        target.mStageSixUserView = Utils.findRequiredView(source, R.id.user_stage_six, "field 'mStageSixUserView'");
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", CircleImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mAge = Utils.findRequiredViewAsType(source, R.id.age, "field 'mAge'", TextView.class);
        target.mGender = Utils.findRequiredViewAsType(source, R.id.gender_icon, "field 'mGender'", ImageView.class);
        target.mCountryFlag = Utils.findRequiredViewAsType(source, R.id.country_icon, "field 'mCountryFlag'", ImageView.class);
        target.mCountry = Utils.findRequiredViewAsType(source, R.id.country, "field 'mCountry'", TextView.class);
        view = Utils.findRequiredView(source, R.id.exit, "field 'mExitView' and method 'onExitBtnClicked'");
        target.mExitView = view;
        exitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExitBtnClicked();
            }
        });
        target.mAvatarView = Utils.findRequiredView(source, R.id.avatar_view, "field 'mAvatarView'");
        target.mSelfAvatar = Utils.findRequiredViewAsType(source, R.id.self_avatar, "field 'mSelfAvatar'", CircleImageView.class);
        target.mCallUserAvatar = Utils.findRequiredViewAsType(source, R.id.call_user_avatar, "field 'mCallUserAvatar'", CircleImageView.class);
        target.mWaveView = Utils.findRequiredView(source, R.id.wave, "field 'mWaveView'");
        target.mToolContent = Utils.findRequiredView(source, R.id.tool_content, "field 'mToolContent'");
        view = Utils.findRequiredView(source, R.id.face_beauty, "field 'mFilterView' and method 'onFilterClicked'");
        target.mFilterView = view;
        filterBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFilterClicked(p0);
            }
        });
        // start_chat has no activity field; this binding reaches it only through startChatBtnView.
        view = Utils.findRequiredView(source, R.id.start_chat, "method 'startChat'");
        startChatBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startChat(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied and nulled before anything else, so a second call hits the check
        // below instead of clearing fields twice.
        VideoCallActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any activity code that touches these fields gets a NullPointerException.
        target.fullLayout = null;
        target.mySelfLayout = null;
        target.miniLayout = null;
        target.mEnterBackgroundDes = null;
        target.closeBtn = null;
        target.status = null;
        target.desText = null;
        target.mLottieAnimationView = null;
        target.mConnectLayer = null;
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
        target.mToolContent = null;
        target.mFilterView = null;

        // The listeners are removed from the views, not just dropped, because each anonymous
        // listener captures the constructor's target parameter and would keep the activity
        // reachable through the view.
        miniLayoutView.setOnClickListener(null);
        miniLayoutView = null;
        closeBtnView.setOnClickListener(null);
        closeBtnView = null;
        ((TextView) chatInputView).setOnEditorActionListener(null);
        chatInputView.setOnFocusChangeListener(null);
        ((TextView) chatInputView).removeTextChangedListener(chatTextWatcher);
        chatTextWatcher = null;
        chatInputView = null;
        sendBtnView.setOnClickListener(null);
        sendBtnView = null;
        exitBtnView.setOnClickListener(null);
        exitBtnView = null;
        filterBtnView.setOnClickListener(null);
        filterBtnView = null;
        startChatBtnView.setOnClickListener(null);
        startChatBtnView = null;
    }
}
