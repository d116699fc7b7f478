/*
 * Connects MatchReceivedFragment to its inflated layout. The constructor finds each required view
 * by id, casts it where the field needs a subtype, and assigns it into the fragment. It also
 * attaches debouncing click listeners that route content, accept, skip and close taps to the
 * fragment's handlers. Those four views are kept here so unbind can detach their listeners. unbind
 * nulls every bound fragment field and the target, and a second call throws.
 */
package com.evveren.android.mvp.discover.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.evveren.android.R;
import com.evveren.android.mvp.discover.view.DiscoverPointLoadingView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MatchReceivedFragment_ViewBinding implements Unbinder {

    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private MatchReceivedFragment target;

    /**
     * The four clickable views, kept only so unbind can clear their listeners; each is assigned
     * just before its listener is set.
     */
    private View view2131297080;
    private View view2131296314;
    private View view2131297792;
    private View view2131296860;

    /**
     * source must be the layout inflated in onCreateView. findRequiredView throws when an id is
     * absent, so every field is non-null once this returns. The string names the field or method
     * for that error.
     */
    public MatchReceivedFragment_ViewBinding(final MatchReceivedFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.match_received_content, "field 'mContentView' and method 'onContentClick'");
        target.mContentView = view;
        view2131297080 = view;
        // The debouncing listener drops a repeat click that arrives before the first is handled,
        // on top of each handler's own setClickable(false).
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onContentClick(v);
            }
        });
        // R.id.content is the accept panel that the fragment hides and shows around accept and
        // skip.
        target.mAcceptContentView = Utils.findRequiredView(source, R.id.content, "field 'mAcceptContentView'");
        view = Utils.findRequiredView(source, R.id.accept_btn, "field 'mAcceptBtn' and method 'onAcceptClicked'");
        target.mAcceptBtn = view;
        view2131296314 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAcceptClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_skip, "field 'mSkipBtn' and method 'onSkipClicked'");
        // Looked up as a plain View so the same reference gets the listener; castView throws if
        // the view is not a TextView.
        target.mSkipBtn = Utils.castView(view, R.id.btn_skip, "field 'mSkipBtn'", TextView.class);
        view2131297792 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSkipClicked(v);
            }
        });
        target.mWaitingView = Utils.findRequiredView(source, R.id.with_match_room, "field 'mWaitingView'");
        target.mConnectingView = Utils.findRequiredView(source, R.id.join_match_room, "field 'mConnectingView'");
        target.mOneUserAvatarView = Utils.findRequiredView(source, R.id.layer_show_my_avatar, "field 'mOneUserAvatarView'");
        target.mOneUserInfoView = Utils.findRequiredView(source, R.id.info_avatar_group, "field 'mOneUserInfoView'");
        // findRequiredViewAsType combines the lookup and the cast, for fields that need a subtype.
        target.mOneUserAvatar = Utils.findRequiredViewAsType(source, R.id.room_A_avatar, "field 'mOneUserAvatar'", CircleImageView.class);
        target.mOneUserName = Utils.findRequiredViewAsType(source, R.id.room_A_name, "field 'mOneUserName'", TextView.class);
        target.mMatchReceiveUserContent = Utils.findRequiredView(source, R.id.match_receive_user_content, "field 'mMatchReceiveUserContent'");
        target.mMatchReceiveUserDes = Utils.findRequiredViewAsType(source, R.id.match_receive_user_des, "field 'mMatchReceiveUserDes'", FlexboxLayout.class);
        target.mMatchReceiveUserAge = Utils.findRequiredViewAsType(source, R.id.match_receive_user_age, "field 'mMatchReceiveUserAge'", TextView.class);
        target.mMatchReceiveUserCountry = Utils.findRequiredViewAsType(source, R.id.match_receive_user_country, "field 'mMatchReceiveUserCountry'", TextView.class);
        target.mMatchReceiveUserCountryFlag = Utils.findRequiredViewAsType(source, R.id.match_receive_user_country_flag, "field 'mMatchReceiveUserCountryFlag'", ImageView.class);
        target.mMatchReceiveUserRootView = Utils.findRequiredView(source, R.id.match_receive_user_root, "field 'mMatchReceiveUserRootView'");
        target.mMatchGameContent = Utils.findRequiredView(source, R.id.match_game_content, "field 'mMatchGameContent'");
        target.mWaitingLoading = Utils.findRequiredViewAsType(source, R.id.waiting_loading, "field 'mWaitingLoading'", DiscoverPointLoadingView.class);
        target.mConnectingLoading = Utils.findRequiredViewAsType(source, R.id.connecting_loading, "field 'mConnectingLoading'", DiscoverPointLoadingView.class);
        target.mPreviewCardContainer = Utils.findRequiredViewAsType(source, R.id.preview_card_container, "field 'mPreviewCardContainer'", FrameLayout.class);
        target.mPreviewLayer = Utils.findRequiredViewAsType(source, R.id.live_card_preview_layer, "field 'mPreviewLayer'", LinearLayout.class);
        target.mWaitingBackground = Utils.findRequiredView(source, R.id.waiting_background, "field 'mWaitingBackground'");
        target.mConnectingBackground = Utils.findRequiredView(source, R.id.connecting_background, "field 'mConnectingBackground'");
        target.mWaitingText = Utils.findRequiredViewAsType(source, R.id.waiting_user, "field 'mWaitingText'", TextView.class);
        target.mConnectingText = Utils.findRequiredViewAsType(source, R.id.join_room, "field 'mConnectingText'", TextView.class);
        target.mMatchReceiveTag = Utils.findRequiredViewAsType(source, R.id.match_receive_tag, "field 'mMatchReceiveTag'", FlexboxLayout.class);
        target.mMatchReceiveEventTagIcon = Utils.findRequiredViewAsType(source, R.id.match_receive_event_tag_icon, "field 'mMatchReceiveEventTagIcon'", ImageView.class);
        target.mMatchReceiveEventTagName = Utils.findRequiredViewAsType(source, R.id.match_receive_event_tag_name, "field 'mMatchReceiveEventTagName'", TextView.class);
        target.mMatchReceiveTopicTagName = Utils.findRequiredViewAsType(source, R.id.match_receive_topic_tag_name, "field 'mMatchReceiveTopicTagName'", TextView.class);
        target.mMatchReceiveTopicTagIcon = Utils.findRequiredViewAsType(source, R.id.match_receive_topic_tag_icon, "field 'mMatchReceiveTopicTagIcon'", ImageView.class);
        target.mMatchReceiveEventTagContent = Utils.findRequiredView(source, R.id.match_receive_event_tag_content, "field 'mMatchReceiveEventTagContent'");
        target.mMatchReceiveTopicTagContent = Utils.findRequiredView(source, R.id.match_receive_topic_tag_content, "field 'mMatchReceiveTopicTagContent'");
        target.mMatchReceiveUserLgbtq = Utils.findRequiredView(source, R.id.match_receive_user_lgbtq, "field 'mMatchReceiveUserLgbtq'");
        target.mMatchReceiveVoiceDes = Utils.findRequiredView(source, R.id.match_receive_user_voice_des, "field 'mMatchReceiveVoiceDes'");
        target.mMatchReceiveVoiceIcon = Utils.findRequiredView(source, R.id.match_receive_user_voice_icon, "field 'mMatchReceiveVoiceIcon'");
        // Close has no fragment field; only its listener and the kept view exist here.
        view = Utils.findRequiredView(source, R.id.close, "method 'onCloseCardClick'");
        view2131296860 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseCardClick();
            }
        });
    }

    @Override
    public void unbind() {
        MatchReceivedFragment target = this.target;
        // unbind is allowed once per binding; the fragment calls it once, from onDestroyView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later call fails the check above.
        this.target = null;

        // After this the fragment sees null views, which is why its delayed callbacks null-check
        // before touching them.
        target.mContentView = null;
        target.mAcceptContentView = null;
        target.mAcceptBtn = null;
        target.mSkipBtn = null;
        target.mWaitingView = null;
        target.mConnectingView = null;
        target.mOneUserAvatarView = null;
        target.mOneUserInfoView = null;
        target.mOneUserAvatar = null;
        target.mOneUserName = null;
        target.mMatchReceiveUserContent = null;
        target.mMatchReceiveUserDes = null;
        target.mMatchReceiveUserAge = null;
        target.mMatchReceiveUserCountry = null;
        target.mMatchReceiveUserCountryFlag = null;
        target.mMatchReceiveUserRootView = null;
        target.mMatchGameContent = null;
        target.mWaitingLoading = null;
        target.mConnectingLoading = null;
        target.mPreviewCardContainer = null;
        target.mPreviewLayer = null;
        target.mWaitingBackground = null;
        target.mConnectingBackground = null;
        target.mWaitingText = null;
        target.mConnectingText = null;
        target.mMatchReceiveTag = null;
        target.mMatchReceiveEventTagIcon = null;
        target.mMatchReceiveEventTagName = null;
        target.mMatchReceiveTopicTagName = null;
        target.mMatchReceiveTopicTagIcon = null;
        target.mMatchReceiveEventTagContent = null;
        target.mMatchReceiveTopicTagContent = null;
        target.mMatchReceiveUserLgbtq = null;
        target.mMatchReceiveVoiceDes = null;
        target.mMatchReceiveVoiceIcon = null;

        // Each kept view loses its listener, so taps on a detached view no longer reach the
        // fragment; the view references are then dropped.
        view2131297080.setOnClickListener(null);
        view2131297080 = null;
        view2131296314.setOnClickListener(null);
        view2131296314 = null;
        view2131297792.setOnClickListener(null);
        view2131297792 = null;
        view2131296860.setOnClickListener(null);
        view2131296860 = null;
    }
}
