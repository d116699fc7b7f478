/*
 * Looks up the voice answer screen's views in an inflated layout, stores them in the activity's
 * fields, and attaches click, editor-action, focus and text-change listeners that forward to the
 * activity's handler methods. The constructor does all lookups and wiring at once, so the layout
 * must already contain every id it asks for. Views that received a listener are also kept in this
 * object's own fields so that unbind can detach exactly those listeners later. unbind clears both
 * the activity fields and the listeners, and it may be called only once.
 */
package com.evveren.android.mvp.voiceanswer;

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

public class VoiceAnswerActivity_ViewBinding implements Unbinder {
    /**
     * Activity receiving the bound views; unbind sets this to null, which is how a second unbind
     * is detected.
     */
    private VoiceAnswerActivity target;

    /**
     * Each view field below holds a view that was given a listener and is kept only so unbind can
     * detach it; views bound without a listener are not kept here.
     */
    private View view2131296947;

    private View view2131296948;

    private View view2131296950;

    private View view2131296952;

    private View view2131296953;

    private View view2131296955;

    private View view2131296956;

    private View view2131296939;

    private View view2131296506;

    /**
     * The watcher instance is kept because removeTextChangedListener removes by identity, so
     * unbind needs the same object that was added.
     */
    private TextWatcher view2131296506TextWatcher;

    private View view2131296652;

    public VoiceAnswerActivity_ViewBinding(final VoiceAnswerActivity target, View source) {
        this.target = target;

        // Reused scratch variable for views that need both a field and a listener, or only a
        // listener.
        View view;
        // A required lookup: if the id is absent from the layout or the view is not of the given
        // class, ButterKnife throws an IllegalStateException whose message includes the quoted
        // description.
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.civ_voice_call_avatar, "field 'mAvatar'", CircleImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.tv_voice_call_name, "field 'mName'", TextView.class);
        target.mAge = Utils.findRequiredViewAsType(source, R.id.tv_voice_call_age, "field 'mAge'", TextView.class);
        target.mLgbtq = Utils.findRequiredViewAsType(source, R.id.iv_voice_call_lgbtq, "field 'mLgbtq'", ImageView.class);
        target.mCountryFlag = Utils.findRequiredViewAsType(source, R.id.iv_voice_call_country_flag, "field 'mCountryFlag'", ImageView.class);
        target.mCountryDes = Utils.findRequiredViewAsType(source, R.id.tv_voice_call_country, "field 'mCountryDes'", TextView.class);
        target.mStatus = Utils.findRequiredViewAsType(source, R.id.tv_voice_call_status, "field 'mStatus'", TextView.class);
        // Bound as a plain View with no cast, so any view type under this id is accepted.
        view = Utils.findRequiredView(source, R.id.view_voice_call_tool, "field 'mToolView'");
        target.mToolView = view;
        // Looked up once and then used for the field, the saved listener view and the click
        // handler; the description names both uses so that a missing id reports them together.
        view = Utils.findRequiredView(source, R.id.iv_voice_call_microphone, "field 'mMicroPhone' and method 'onMicrophoneClicked'");
        target.mMicroPhone = Utils.castView(view, R.id.iv_voice_call_microphone, "field 'mMicroPhone'", ImageView.class);
        view2131296956 = view;
        // A debounced click listener, so a rapid double tap calls the handler once rather than
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMicrophoneClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_voice_call_loudspeaker, "field 'mLoudspeaker' and method 'onLoudspeakerClicked'");
        target.mLoudspeaker = Utils.castView(view, R.id.iv_voice_call_loudspeaker, "field 'mLoudspeaker'", ImageView.class);
        view2131296955 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLoudspeakerClicked();
            }
        });
        target.mDuration = Utils.findRequiredViewAsType(source, R.id.tv_voice_call_duration, "field 'mDuration'", StopWatchView.class);
        target.mVoiceBar = Utils.findRequiredViewAsType(source, R.id.cbv_visualizer_voice, "field 'mVoiceBar'", CircleBarVisualizer.class);
        view = Utils.findRequiredView(source, R.id.ll_voice_answer_option, "field 'mOptionView'");
        target.mOptionView = view;
        view = Utils.findRequiredView(source, R.id.iv_switch_min_voice, "field 'mSwitchMin' and method 'onSwitchMinClick'");
        target.mSwitchMin = view;
        view2131296939 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSwitchMinClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_voice_call_right_tool, "field 'mRightToolView'");
        target.mRightToolView = view;
        target.mTouchableView = Utils.findRequiredViewAsType(source, R.id.linearlayout_discover_touchable_view, "field 'mTouchableView'", LinearLayout.class);
        target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout_discover_input_message, "field 'mInputLayout'", LinearLayout.class);
        // This one EditText carries three listeners, for editor actions, focus changes and text
        // changes, and each forwards to its own activity method.
        view = Utils.findRequiredView(source, R.id.edittext_discover_input_message, "field 'mEditChatMessage', method 'onEditImeOptionsClick', method 'onInputFocusChanged', and method 'onInputMessageChanged'");
        target.mEditChatMessage = Utils.castView(view, R.id.edittext_discover_input_message, "field 'mEditChatMessage'", EditText.class);
        view2131296506 = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The activity's boolean result is returned as is; under Android's contract, true
                // means the editor action was consumed.
                return target.onEditImeOptionsClick(v, actionId, event);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // castParam narrows the focus callback's View argument to EditText to match the
                // parameter type of the activity method.
                target.onInputFocusChanged(Utils.castParam(v, "onFocusChange", 0, "onInputFocusChanged", 0, EditText.class), hasFocus);
            }
        });
        // Only onTextChanged forwards, and it passes no arguments, so the activity must read the
        // current text from mEditChatMessage itself; the other two callbacks do nothing.
        view2131296506TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onInputMessageChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        }
        ;
        ((TextView) view).addTextChangedListener(view2131296506TextWatcher);
        view = Utils.findRequiredView(source, R.id.imagebutton_discover_input_message, "field 'mBtnChatMessage' and method 'onSendMessageBtnClicked'");
        target.mBtnChatMessage = Utils.castView(view, R.id.imagebutton_discover_input_message, "field 'mBtnChatMessage'", ImageButton.class);
        view2131296652 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSendMessageBtnClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_receive_user_info, "field 'mUserInfoView'");
        target.mUserInfoView = view;
        target.mSendGiftSuccessView = Utils.findRequiredViewAsType(source, R.id.v_send_gift_success, "field 'mSendGiftSuccessView'", LottieAnimationView.class);
        target.mChatMessagesView = Utils.findRequiredViewAsType(source, R.id.rv_chat_messages, "field 'mChatMessagesView'", RecyclerView.class);
        // The views from here on are looked up only to attach click handlers; none is stored on
        // the activity.
        view = Utils.findRequiredView(source, R.id.iv_voice_call_exit, "method 'onExitBtnClicked'");
        view2131296952 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onExitBtnClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_voice_answer_cancel, "method 'onRejectBtnClicked'");
        view2131296948 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRejectBtnClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_voice_answer_accept, "method 'onAcceptBtnClicked'");
        view2131296947 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAcceptBtnClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_voice_call_chat, "method 'startChat'");
        view2131296950 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // startChat and onGiftClick receive the clicked view, unlike the other click
                // handlers.
                target.startChat(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_voice_call_gift, "method 'onGiftClick'");
        view2131296953 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGiftClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Clears bindings exactly once: the local copy lets the method keep working with the
        // activity after the field is nulled, and a second call throws because the field is
        // already null.
        VoiceAnswerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields drops its references to the layout once unbinding is
        // done.
        target.mAvatar = null;
        target.mName = null;
        target.mAge = null;
        target.mLgbtq = null;
        target.mCountryFlag = null;
        target.mCountryDes = null;
        target.mStatus = null;
        target.mToolView = null;
        target.mMicroPhone = null;
        target.mLoudspeaker = null;
        target.mDuration = null;
        target.mVoiceBar = null;
        target.mOptionView = null;
        target.mSwitchMin = null;
        target.mRightToolView = null;
        target.mTouchableView = null;
        target.mInputLayout = null;
        target.mEditChatMessage = null;
        target.mBtnChatMessage = null;
        target.mUserInfoView = null;
        target.mSendGiftSuccessView = null;
        target.mChatMessagesView = null;

        // Detaching each listener removes the view's reference to an anonymous listener that
        // captures the activity; after that the saved view is dropped.
        view2131296956.setOnClickListener(null);
        view2131296956 = null;
        view2131296955.setOnClickListener(null);
        view2131296955 = null;
        view2131296939.setOnClickListener(null);
        view2131296939 = null;
        ((TextView) view2131296506).setOnEditorActionListener(null);
        view2131296506.setOnFocusChangeListener(null);
        ((TextView) view2131296506).removeTextChangedListener(view2131296506TextWatcher);
        view2131296506TextWatcher = null;
        view2131296506 = null;
        view2131296652.setOnClickListener(null);
        view2131296652 = null;
        view2131296952.setOnClickListener(null);
        view2131296952 = null;
        view2131296948.setOnClickListener(null);
        view2131296948 = null;
        view2131296947.setOnClickListener(null);
        view2131296947 = null;
        view2131296950.setOnClickListener(null);
        view2131296950 = null;
        view2131296953.setOnClickListener(null);
        view2131296953 = null;
    }
}
