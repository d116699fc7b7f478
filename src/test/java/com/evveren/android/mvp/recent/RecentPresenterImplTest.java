package com.evveren.android.mvp.recent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.mvp.login.ScreenPng;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.SendVideoChatNotificationRequest;
import com.evveren.android.mvp.chatmessage.ChatMessageActivity;
import com.evveren.android.mvp.common.MainActivity;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.mvp.recent.dialog.RecentProfileReportDialog;
import com.evveren.android.mvp.voice.min.VoiceMinManager;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.widget.discretescrollview.DiscreteScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubs.backend.BackendServer;


/**
 * The history buttons of the voice page and of the video page open the recent lists; each
 * shows the partner of that kind of call with the date of the call, and a card's report reaches the backend;
 * her Super message opens her chat, where her card shows no Change.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RecentPresenterImplTest {

    @Test
    public void theVoiceAndVideoHistoriesListTheirPartnersWithDates() throws Exception {
        BackendServer server = TestBackend.start();
        OldUser voicePartner = TestBackend.elsewhere("13900002101", "Nora");
        OldUser videoPartner = TestBackend.elsewhere("13900002103", "Omar");
        OldUser earlierPartner = TestBackend.elsewhere("13900002104", "Pia");
        OldUser me = TestBackend.signIn("13900002102");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.settle();
        TestBackend.declineSpotlight();
        // Before any call the history says in words that it is empty; Back closes it.
        RecentActivity none = open(home, home.findViewById(R.id.tvt_match_recent), "video");
        TextView emptyDes = none.findViewById(R.id.tv_recent_empty_des);
        TestBackend.await(emptyDes::isShown);
        assertEquals(none.getString(R.string.recent_empty), emptyDes.getText().toString());
        ScreenPng.write(none, "recent_empty");
        TestBackend.tap(none.findViewById(R.id.iv_title_back));
        assertTrue(none.isFinishing());
        call(me, voicePartner, true);
        call(me, earlierPartner, false);
        call(me, videoPartner, false);
        RecentActivity video = open(home, home.findViewById(R.id.tvt_match_recent), "video");
        String videoDate = card(video, "Omar");
        ScreenPng.write(video, "recent_video");
        // The card's details show its report icon; the report dialog's Spam reaches the backend.
        View videoCard = ((RecyclerView) video.findViewById(R.id.ds_card_list)).getChildAt(0);
        TestBackend.tap(videoCard.findViewById(R.id.ll_information_bar));
        TestBackend.await(() -> videoCard.findViewById(R.id.iv_pop_report).isShown());
        ScreenPng.write(video, "recent_video_details");
        TestBackend.tap(videoCard.findViewById(R.id.iv_pop_report));
        View report = video.getSupportFragmentManager().findFragmentByTag(RecentProfileReportDialog.class.toString()).getView();
        assertEquals("Spam", ((TextView) report.findViewById(R.id.below_text)).getText().toString());
        TestBackend.tap(report.findViewById(R.id.below_button));
        TestBackend.await(() -> server.store().records.stream().anyMatch(r -> r.kind.equals("history_video_report")
                && r.body.get("reason").getAsString().equals("spam")));
        // The card's report shows its word; Back shows its word, readable on the title bar, and closes the list.
        assertEquals("Report", ((TextView) ((ViewGroup) videoCard.findViewById(R.id.iv_pop_report).getParent()).getChildAt(1)).getText().toString());
        // The details' close shows its cross; a finger on it closes the details.
        ImageView close = videoCard.findViewById(R.id.iv_pop_arrow);
        assertTrue(close.isShown() && close.getDrawable() != null);
        TestBackend.tap(close);
        TestBackend.await(() -> !videoCard.findViewById(R.id.pop_card).isShown() && videoCard.findViewById(R.id.tv_common_text_1).isShown());
        ScreenPng.write(video, "recent_video_details_closed");
        TextView back = video.findViewById(R.id.iv_title_back);
        int bar = ((ColorDrawable) video.findViewById(R.id.custom_recent_title).getBackground()).getColor();
        assertTrue("Back".contentEquals(back.getText()) && Math.abs(Color.luminance(back.getCurrentTextColor()) - Color.luminance(bar)) > 0.5f);
        // The avatar strip shows both partners side by side; a tap on the second moves the cards to its card.
        DiscreteScrollView avatars = video.findViewById(R.id.ds_avatar_list);
        DiscreteScrollView cards = video.findViewById(R.id.ds_card_list);
        TestBackend.await(() -> avatars.getChildCount() == 2);
        View second = avatars.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(second.getLeft() >= avatars.findViewHolderForAdapterPosition(0).itemView.getRight() && second.getRight() <= avatars.getWidth());
        assertTrue(ringOn(avatars, 0));
        TestBackend.tap(second);
        TestBackend.await(() -> cards.getCurrentItem() == 1 && ringOn(avatars, 1));
        assertTrue(((TextView) cards.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_bar_name_age)).getText().toString().startsWith("Pia"));
        ScreenPng.write(video, "recent_video_second");
        TestBackend.tap(back);
        assertTrue(video.isFinishing());

        TestBackend.tap(video.findViewById(R.id.iv_title_back));
        TestBackend.tap(home.findViewById(R.id.btn_right));
        TestBackend.settle();
        // The ringing phone of the voice page animates without end: frames run only as the clock moves.
        ShadowChoreographer.setPaused(true);
        View voicePage = VoiceMinManager.getInstance().getVoiceFragment().getView();
        RecentActivity voice = open(home, voicePage.findViewById(R.id.recent_btn), "voice");
        String voiceDate = card(voice, "Nora");
        ScreenPng.write(voice, "recent_voice");

        // Each card dates its call: today, not the start of the epoch.
        String today = new SimpleDateFormat("MM/dd").format(new Date());
        assertTrue(videoDate, videoDate.trim().startsWith(today));
        assertTrue(voiceDate, voiceDate.trim().startsWith(today));

        // Her Super message opens her chat, with no line under its match hint (that shows for a plain match only);
        // her card there shows no Change.
        TestBackend.tap(voice.findViewById(R.id.btn_send_super_msg));
        Intent[] chat = new Intent[1];
        TestBackend.await(() -> (chat[0] = shadowOf(voice).getNextStartedActivity()) != null);
        ChatMessageActivity herChat = Robolectric.buildActivity(ChatMessageActivity.class, chat[0]).setup().get();
        TestBackend.settle();
        assertTrue(herChat.findViewById(R.id.match_hint).isShown() && !herChat.findViewById(R.id.divider_line).isShown());
        ScreenPng.write(herChat, "recent_voice_super_message_chat");
        TestBackend.tap(herChat.findViewById(R.id.ivTitleAvatar));
        TestBackend.await(() -> herChat.getSupportFragmentManager().findFragmentByTag("UserInfoDialog") != null);
        TestBackend.settle(); // its window is laid out on the next frames
        View herCard = herChat.getSupportFragmentManager().findFragmentByTag("UserInfoDialog").getView();
        assertTrue(((TextView) herCard.findViewById(R.id.tv_name)).getText().toString().startsWith("Nora") && !herCard.findViewById(R.id.tv_change_avatar).isShown());
        ScreenPng.write(herCard.getRootView(), "recent_voice_her_card");
    }

    private static void call(OldUser from, OldUser to, boolean voice) throws Exception {
        SendVideoChatNotificationRequest call = new SendVideoChatNotificationRequest();
        call.setToken(from.getToken());
        call.setTargetUid(to.getUid());
        if (voice) {
            BackendApiClient.getApiService().startVoiceCall(call).execute();
        } else {
            BackendApiClient.getApiService().startVideoCall(call).execute();
        }
    }

    private static RecentActivity open(MainActivity home, View button, String type) throws Exception {
        TestBackend.tap(button);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(RecentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getStringExtra("type"));
        return Robolectric.buildActivity(RecentActivity.class, intent).setup().get();
    }

    /** Whether the strip's current avatar is the one at position and only it wears the ring. */
    private static boolean ringOn(DiscreteScrollView avatars, int position) {
        boolean ring = avatars.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.circle).isShown();
        return avatars.getCurrentItem() == position && ring && !avatars.findViewHolderForAdapterPosition(1 - position).itemView.findViewById(R.id.circle).isShown();
    }

    /** Waits for the cards, the first of the named partner, and returns the first card's date line. */
    private static String card(RecentActivity screen, String name) throws Exception {
        RecyclerView cards = screen.findViewById(R.id.ds_card_list);
        TestBackend.await(() -> cards.getAdapter().getItemCount() > 0 && cards.getChildCount() > 0);
        View card = cards.getChildAt(0);
        assertTrue(((TextView) card.findViewById(R.id.tv_bar_name_age)).getText().toString().startsWith(name));
        return ((TextView) card.findViewById(R.id.tv_common_text_1)).getText().toString();
    }
}
