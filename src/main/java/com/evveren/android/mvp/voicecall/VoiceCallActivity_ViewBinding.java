/*
 * Wires the voice call screen's views into a VoiceCallActivity and routes their events back to it.
 * The constructor looks up each view by resource id in the given root view, assigns it to the
 * activity's fields, and attaches click, editor-action, focus and text listeners that call the
 * activity's handler methods. Each view that carries a listener is also kept in this object's
 * fields, so unbind can detach those listeners and clear every field it set on the activity.
 * Binding must run after the layout exists in source, and unbind may run only once per instance.
 */
package com.evveren.android.mvp.voicecall;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.evveren.android.R;
import com.evveren.android.view.StopWatchView;
import com.evveren.android.widget.voicematch.CircleBarVisualizer;

import de.hdodenhof.circleimageview.CircleImageView;

public class VoiceCallActivity_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and cleared first in unbind; a null value marks the bindings as
     * released and makes a second unbind throw.
     */
    private VoiceCallActivity activity;
    /**
     * These view fields hold only the views whose listeners must be removed in unbind; views that
     * are just assigned to the activity need no reference here.
     */
    private View microphoneView;
    private View loudspeakerView;
    private View closeView;
    private View switchMinView;
    private View editChatMessageView;
    /**
     * Kept because removeTextChangedListener needs the same watcher instance that was added;
     * without this reference the watcher could not be detached.
     */
    private TextWatcher chatMessageWatcher;
    private View sendMessageButtonView;
    private View exitView;
    private View startChatView;
    private View giftView;

    /**
     * Each lookup throws IllegalStateException naming the field or method if the id is missing
     * from source or, for typed lookups, the view has another class, so a layout mismatch fails
     * here rather than later as a null field.
     */
    public VoiceCallActivity_ViewBinding(final VoiceCallActivity target, View source) {
        this.activity = target;

        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", CircleImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
        target.mAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mAge'", TextView.class);
        target.mLgbtq = Utils.findRequiredViewAsType(source, R.id.iv_lgbtq, "field 'mLgbtq'", ImageView.class);
        target.mCountryFlag = Utils.findRequiredViewAsType(source,
                R.id.iv_country_flag, "field 'mCountryFlag'", ImageView.class);
        target.mCountryDes = Utils.findRequiredViewAsType(source, R.id.tv_country_des, "field 'mCountryDes'", TextView.class);
        target.mStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mStatus'", TextView.class);
        target.mToolView = Utils.findRequiredView(source, R.id.ll_voice_tool, "field 'mToolView'");
        target.mRightToolView = Utils.findRequiredView(source, R.id.ll_voice_right_tool, "field 'mRightToolView'");
        // Reused for each view that needs both a field and a listener: looked up once, cast into
        // the activity's field, stored here for unbind, then given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_btn_microphone, "field 'mMicroPhone' and method 'onMicrophoneClicked'");
        target.mMicroPhone = Utils.castView(view, R.id.iv_btn_microphone, "field 'mMicroPhone'", ImageView.class);
        microphoneView = view;
        // DebouncingOnClickListener drops further clicks that arrive before the main thread has
        // handled the first one, so a burst of rapid taps reaches onMicrophoneClicked once; the
        // same holds for every debounced button below.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMicrophoneClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_btn_loudspeaker, "field 'mLoudspeaker' and method 'onLoudspeakerClicked'");
        target.mLoudspeaker = Utils.castView(view, R.id.iv_btn_loudspeaker,
                "field 'mLoudspeaker'", ImageView.class);
        loudspeakerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLoudspeakerClicked();
            }
        });
        target.mDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mDuration'", StopWatchView.class);
        target.mVoiceBar = Utils.findRequiredViewAsType(source, R.id.cbv_waveform, "field 'mVoiceBar'", CircleBarVisualizer.class);
        view = Utils.findRequiredView(source, R.id.iv_voice_match_btn_close, "field 'mClose' and method 'onCloseBtnClicked'");
        target.mClose = Utils.castView(view, R.id.iv_voice_match_btn_close, "field 'mClose'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseBtnClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_btn_switch_minimize, "field 'mSwitchMin' and method 'onSwitchMinClick'");
        target.mSwitchMin = Utils.castView(view, R.id.iv_btn_switch_minimize, "field 'mSwitchMin'", ImageView.class);
        switchMinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSwitchMinClick();
            }
        });
        target.mTouchableView = Utils.findRequiredViewAsType(source,
                R.id.ll_touchable_view, "field 'mTouchableView'", LinearLayout.class);
        target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'mInputLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.et_chat_message,
                "field 'mEditChatMessage', method 'onEditImeOptionsClick', method 'onInputFocusChanged', and method 'onInputMessageChanged'");
        target.mEditChatMessage = Utils.castView(view, R.id.et_chat_message,
                "field 'mEditChatMessage'", EditText.class);
        editChatMessageView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                return target.onEditImeOptionsClick(p0, p1, p2);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                // castParam narrows the View to EditText to match the handler's signature,
                // throwing IllegalStateException with the listener and method names if the view is
                // not one.
                target.onInputFocusChanged(Utils.castParam(p0,
                        "onFocusChange", 0, "onInputFocusChanged", 0, EditText.class), p1);
            }
        });
        // Only onTextChanged forwards to the activity, once per edit, and it passes none of the
        // change arguments; the before and after callbacks do nothing.
        chatMessageWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onInputMessageChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(chatMessageWatcher);
        view = Utils.findRequiredView(source, R.id.btn_chat_message, "field 'mBtnChatMessage' and method 'onSendMessageBtnClicked'");
        target.mBtnChatMessage = Utils.castView(view, R.id.btn_chat_message,
                "field 'mBtnChatMessage'", ImageButton.class);
        sendMessageButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSendMessageBtnClicked(v);
            }
        });
        target.mUserInfoView = Utils.findRequiredView(source, R.id.included_user_info, "field 'mUserInfoView'");
        target.mSendGiftSuccessView = Utils.findRequiredViewAsType(source,
                R.id.lav_voice_gift_success, "field 'mSendGiftSuccessView'", LottieAnimationView.class);
        target.mChatMessagesView = Utils.findRequiredViewAsType(source,
                R.id.rv_chat_messages, "field 'mChatMessagesView'", RecyclerView.class);
        // The exit, start-chat and gift views are not assigned to the activity; this object's
        // fields are where they are held, for detaching their listeners in unbind.
        view = Utils.findRequiredView(source, R.id.iv_btn_exit, "method 'onExitBtnClicked'");
        exitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onExitBtnClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_voice_start_chat, "method 'startChat'");
        startChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startChat(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_btn_gift, "method 'onGiftClick'");
        giftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGiftClick(v);
            }
        });

    }

    @Override
    public void unbind() {
        // The activity is read into a local before this.activity is cleared, so the rest of the
        // method still has a target while the binding is already marked as spent.
        VoiceCallActivity target = this.activity;
        // A second unbind throws here instead of failing later on view fields that are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        // Clearing the activity's fields lets the views be released even if the activity object
        // outlives them.
        target.mAvatar = null;
        target.mName = null;
        target.mAge = null;
        target.mLgbtq = null;
        target.mCountryFlag = null;
        target.mCountryDes = null;
        target.mStatus = null;
        target.mToolView = null;
        target.mRightToolView = null;
        target.mMicroPhone = null;
        target.mLoudspeaker = null;
        target.mDuration = null;
        target.mVoiceBar = null;
        target.mClose = null;
        target.mSwitchMin = null;
        target.mTouchableView = null;
        target.mInputLayout = null;
        target.mEditChatMessage = null;
        target.mBtnChatMessage = null;
        target.mUserInfoView = null;
        target.mSendGiftSuccessView = null;
        target.mChatMessagesView = null;

        // Removing each listener cuts the link from the view to the anonymous listener, which
        // captures the activity; nulling the field afterward stops this object from holding the
        // view.
        microphoneView.setOnClickListener(null);
        microphoneView = null;
        loudspeakerView.setOnClickListener(null);
        loudspeakerView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        switchMinView.setOnClickListener(null);
        switchMinView = null;
        ((TextView) editChatMessageView).setOnEditorActionListener(null);
        editChatMessageView.setOnFocusChangeListener(null);
        ((TextView) editChatMessageView).removeTextChangedListener(chatMessageWatcher);
        chatMessageWatcher = null;
        editChatMessageView = null;
        sendMessageButtonView.setOnClickListener(null);
        sendMessageButtonView = null;
        exitView.setOnClickListener(null);
        exitView = null;
        startChatView.setOnClickListener(null);
        startChatView = null;
        giftView.setOnClickListener(null);
        giftView = null;


    }
}
