/*
 * Static entry points that build Intents for the app's screens and for system pages, then start
 * them. Most methods put data into a Bundle or extras under string keys the target screen reads,
 * start it from the given Activity or Context, and some override the transition animation right
 * after starting, which must follow startActivity to apply to that launch. Screens that return
 * data use fixed request codes (105, 106, 109, 111, 115, 119) or a caller-supplied one, so the
 * caller's onActivityResult must check the same code. Several methods add FLAG_ACTIVITY_NEW_TASK,
 * which Android requires when starting from a Context that is not an Activity.
 */
package com.evveren.android.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.StoreChannel;
import com.evveren.android.callback.FetchListener;
import com.evveren.android.conversation.AppInformationWorker;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.MonkeyFamous;
import com.evveren.android.data.OldMatchUser;
import com.evveren.android.mvp.about.AboutInfoActivity;
import com.evveren.android.mvp.account.ResumeAccountActivity;
import com.evveren.android.mvp.chat.ChatActivity;
import com.evveren.android.mvp.chatmessage.ChatMessageActivity;
import com.evveren.android.mvp.common.MainActivity;
import com.evveren.android.mvp.dailyrewards.DailyRewardsActivity;
import com.evveren.android.mvp.editprofile.EditProfileOmegleActivity;
import com.evveren.android.mvp.famous.FamousChatActivity;
import com.evveren.android.mvp.login.LoginActivity;
import com.evveren.android.mvp.me.MeActivity;
import com.evveren.android.mvp.myperviewcard.MyPreviewCardActivity;
import com.evveren.android.mvp.photoselector.PhotoSelectorActivity;
import com.evveren.android.mvp.quickmessage.QuickMessageEditActivity;
import com.evveren.android.mvp.recent.RecentActivity;
import com.evveren.android.mvp.setting.SettingActivity;
import com.evveren.android.mvp.settingnotifications.SettingNotificationsActivity;
import com.evveren.android.mvp.store.DialogStoreActivity;
import com.evveren.android.mvp.store.StoreActivity;
import com.evveren.android.mvp.store.StoreTip;
import com.evveren.android.mvp.supmsgstore.SupMsgStoreActivity;
import com.evveren.android.mvp.verify.GenderVerifyActivity;
import com.evveren.android.mvp.videoanswer.VideoAnswerActivity;
import com.evveren.android.mvp.videocall.VideoCallActivity;
import com.evveren.android.mvp.vipstore.VIPStoreActivity;
import com.evveren.android.mvp.voiceanswer.VoiceAnswerActivity;
import com.evveren.android.mvp.voicecall.VoiceCallActivity;
import com.evveren.android.mvp.webview.WebViewActivity;
import com.evveren.android.mvp.welcome.WelcomeActivity;
import com.yalantis.ucrop.UCrop;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IntentNavigator {

    /**
     * Used only to log the swallowed camera capture error.
     */
    private static final Logger logger = LoggerFactory.getLogger(IntentNavigator.class);

    /**
     * Treats null, finishing or destroyed activities as gone; isDestroyed exists only from API 17,
     * so older devices check isFinishing alone. Async callbacks use this before touching the
     * activity.
     */
    public static boolean isActivityGone(Activity activity) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return activity == null || activity.isFinishing() || activity.isDestroyed();
        } else {
            return activity == null || activity.isFinishing();
        }
    }

    /**
     * Wraps the request in a chooser over any app that can return an image; the pick comes back
     * under request code 105.
     */
    public static void openImagePicker(Activity activity) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        activity.startActivityForResult(Intent.createChooser(intent, "Select Image"), 105);
    }

    /**
     * The Bundle is attached empty; the verification result comes back under request code 119.
     */
    public static void openGenderVerify(Activity activity) {
        Intent intent = new Intent(activity, GenderVerifyActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 119);
    }

    /**
     * Opens this package's store listing through the market scheme; when no app handles it the
     * ActivityNotFoundException is dropped and nothing happens.
     */
    public static void openAppStorePage(Activity activity) {
        try {
            Uri uri = Uri.parse("market://details?id=" + CCApplication.getInstance().getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) { }
    }

    /**
     * NEW_TASK with CLEAR_TASK drops every activity in the current task, so the login screen
     * becomes its only entry and back cannot return to earlier screens.
     */
    public static void openLoginClearTop(Activity activity) {
        Intent intent = new Intent(CCApplication.getInstance(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.overridePendingTransition(2130772004, 2130772010);
    }

    public static void openMainHome(Activity activity) {
        launchActivity(activity, MainActivity.class);
        activity.overridePendingTransition(2130772005, 2130772011);
    }

    public static void openSettings(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    /**
     * Opens the system details page for this package; the return arrives under request code 109,
     * and openNotificationSettings falls back to it.
     */
    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", CCApplication.getInstance().getPackageName(), null);
        intent.setData(uri);
        activity.startActivityForResult(intent, 109);
    }

    public static void openNotificationSettings(Activity activity) {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        } else {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        }
        // The package and uid extras are added on every API level; from API 26 the platform
        // EXTRA_APP_PACKAGE key is added as well.
        intent.putExtra("app_package", activity.getPackageName());
        intent.putExtra("app_uid", activity.getApplicationInfo().uid);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        }

        // resolveActivity first checks that some settings screen accepts the intent; if none does,
        // the app details page opens instead of throwing.
        if (intent.resolveActivity(CCApplication.getInstance().getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            openAppSettings(activity);
        }
    }

    /**
     * Fetches the app configuration asynchronously and opens its web detail URL in whatever app
     * handles ACTION_VIEW. The result may arrive after the activity has closed, so the callback
     * returns early when isActivityGone reports it gone, and the resolveActivity check skips the
     * start when no app can show the URL.
     */
    public static void openWebDetailFromConfig(final Activity activity) {
        AppInformationWorker.getInstance().getAppConfigInformation(new FetchListener<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation result) {
                if (isActivityGone(activity)) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(result.getWebDetail()));
                if (intent.resolveActivity(CCApplication.getInstance().getPackageManager()) != null) {
                    activity.startActivity(intent);
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    public static void openSettingNotifications(Context context) {
        context.startActivity(new Intent(context, SettingNotificationsActivity.class));
    }

    /**
     * deleteAt is the account's scheduled deletion time as the backend sent it, read by the
     * screen as "DATA".
     */
    public static void openResumeAccount(Activity activity, long deleteAt) {
        Intent intent = new Intent(activity, ResumeAccountActivity.class);
        intent.putExtra("DATA", deleteAt);
        activity.startActivity(intent);
    }

    public static void openQuickMessageEdit(Activity activity) {
        activity.startActivity(new Intent(activity, QuickMessageEditActivity.class));
        activity.overridePendingTransition(2130771994, 2130771999);
    }

    /**
     * Plain start with no extras or flags; the raw Class accepts any component class.
     */
    public static void launchActivity(Activity activity, Class targetActivity) {
        activity.startActivity(new Intent(activity, targetActivity));
    }

    /**
     * The conversation travels as a Parcelable under "data"; openVideoCall uses the same key for
     * the video screen.
     */
    public static void openVoiceCall(Activity activity, CombinedConversationWrapper data) {
        Intent intent = new Intent(activity, VoiceCallActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(2130771990, 2130771997);
    }

    public static void openDailyRewards(Context context) {
        context.startActivity(new Intent(context, DailyRewardsActivity.class));
    }

    /**
     * Delegates with a null anchor, so no ANCHOR_KEY extra is added.
     */
    public static void openVipStoreWithSource(Context context, String source) {
        openVipStoreWithAnchor(context, source, null);
    }

    public static void openMyPreviewCard(Context context) {
        context.startActivity(new Intent(context, MyPreviewCardActivity.class));
    }

    /**
     * Delegates with type 0 and no bundle, so the welcome screen receives only
     * DIRECT_TYPE_AFTER_LOGIN set to 0.
     */
    public static void openWelcome() {
        IntentNavigator.openWelcomeAfterLogin(0, null);
    }

    /**
     * Action 0 is handed to MeActivity.launch unchanged.
     */
    public static void openMeTabDefault(Context context) {
        openMeTab(context, 0);
    }

    /**
     * Starts from the application context, which is why FLAG_ACTIVITY_NEW_TASK is set and no
     * caller Activity is needed. A caller-supplied bundle is modified in place:
     * DIRECT_TYPE_AFTER_LOGIN is written into it before it is copied into the intent.
     */
    public static void openWelcomeAfterLogin(int directEditType, Bundle bundle) {
        Intent intent = new Intent(CCApplication.getInstance(), WelcomeActivity.class);
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putInt("DIRECT_TYPE_AFTER_LOGIN", directEditType);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CCApplication.getInstance().startActivity(intent);
    }

    public static void openRecent(Context context, String type) {
        Intent intent = new Intent(context, RecentActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK unconditionally, so the answer screen can be started from any
     * Context, not only an Activity. openVideoAnswer builds the same five extras under the same
     * keys for the video screen.
     */
    public static void openVoiceAnswer(Context context, CombinedConversationWrapper data,
                                       String channelKey, String channelName, boolean isAccepted,
                                       String path) {
        Intent intent = new Intent(context, VoiceAnswerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        bundle.putString("channel_key", channelKey);
        bundle.putString("channel_name", channelName);
        bundle.putString("ACCEPT_PATH", path);
        bundle.putBoolean("is_accepted", isAccepted);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The match user travels as a JSON string under NEW_CHAT_MESSAGE_MATCH rather than as a
     * Parcelable; openChatForConversation opens the same screen under a different key, so the two
     * entry paths are kept apart by key.
     */
    public static void openChatForMatch(Context context, OldMatchUser user) {
        Intent intent = new Intent(context, ChatMessageActivity.class);
        Bundle bundle = new Bundle();
        String result = JsonUtil.toJson(user);
        bundle.putString("NEW_CHAT_MESSAGE_MATCH", result);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Same shape as openChatForMatch, with the conversation serialized to JSON under
     * NEW_CHAT_MESSAGE_CONVERSATION.
     */
    public static void openChatForConversation(Context context, CombinedConversationWrapper item) {
        Intent intent = new Intent(context, ChatMessageActivity.class);
        Bundle bundle = new Bundle();
        String result = JsonUtil.toJson(item);
        bundle.putString("NEW_CHAT_MESSAGE_CONVERSATION", result);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * setPackage restricts the intent to one app, so no browser fallback is offered; if that app
     * is absent the start throws ActivityNotFoundException, which is dropped.
     */
    public static void openInstagramProfile(Context context, String instagramId) {
        Uri uri = Uri.parse("http://instagram.com/_u/" + instagramId);
        Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

        likeIng.setPackage("com.instagram.android");

        try {
            context.startActivity(likeIng);
        } catch (ActivityNotFoundException ignored) { }
    }

    /**
     * Always posts, even when already on the main thread, so the task runs on a later pass of the
     * main loop rather than immediately; a new Handler is created per call.
     */
    public static void runOnMainThread(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /**
     * The Context must be an Activity, because it is cast to start for result; any other Context
     * throws ClassCastException. Selected photos return under request code 115.
     */
    public static void openPhotoSelector(Context context, int addCount) {
        Intent intent = new Intent(context, PhotoSelectorActivity.class);
        intent.putExtra("add_count", addCount);
        Activity activity = (Activity) context;
        activity.startActivityForResult(intent, 115);
    }

    /**
     * Does nothing when no camera app handles the capture intent. The file is exposed through the
     * FileProvider authority, which must match the one the app declares; if getUriForFile throws,
     * for example for a file outside the provider's configured paths, the error is only logged at
     * debug. The photo is written to photoFile and the result arrives under request code 106.
     */
    public static void startCameraCapture(Activity activity, final File photoFile) {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (captureIntent.resolveActivity(activity.getPackageManager()) != null) {
            try {
                final Uri uri = FileProvider.getUriForFile(activity,
                        "com.evveren.android.content.FileProvider", photoFile);
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                activity.startActivityForResult(captureIntent, 106);
            } catch (Exception e) {
                logger.debug("startCameraActivity error:{}", e.toString());
            }
        }
    }

    public static void openChat(Context context) {
        ChatActivity.startChatActivity(context);
    }

    /**
     * The crop is locked to a 1:1 aspect ratio and written to the to URI; UCrop delivers its
     * result to the activity's onActivityResult.
     */
    public static void startImageCrop(Activity activity, Uri from, Uri to) {
        UCrop cropper = UCrop.of(from, to)
                .withAspectRatio(1, 1);
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ResourceUtils.getColor(R.color.violet_pink));
        options.setActiveWidgetColor(ResourceUtils.getColor(R.color.violet_pink));
        options.setToolbarWidgetColor(ResourceUtils.getColor(R.color.white));
        cropper.withOptions(options);

        cropper.start(activity);
    }

    /**
     * The url and title go under LOAD_URL and TITLE_TEXT; no result is delivered back to the
     * caller.
     */
    public static void openWebView(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("LOAD_URL", url);
        bundle.putString("TITLE_TEXT", title);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Same extras as openWebView, but the caller chooses the request code to match in
     * onActivityResult.
     */
    public static void openWebViewForResult(Activity activity, String url, String title, int code) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("LOAD_URL", url);
        bundle.putString("TITLE_TEXT", title);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, code);
    }

    /**
     * dialog selects DialogStoreActivity instead of StoreActivity; both receive the channel and
     * tip as Serializable extras and report back under request code 111.
     */
    public static void openStore(Activity activity, StoreChannel channel, StoreTip tip, boolean dialog) {
        Intent intent = new Intent(CCApplication.getInstance(), dialog ? DialogStoreActivity.class : StoreActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("STORE_CHANNEL", channel);
        bundle.putSerializable("STORE_TIP", tip);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 111);
        activity.overridePendingTransition(2130771988, 2130771997);
    }

    /**
     * Starting through the fragment routes the result to the fragment's own onActivityResult. The
     * fragment must be attached, since getActivity supplies the activity for the transition.
     */
    public static void openStoreFromFragment(Fragment fragment, StoreChannel channel, StoreTip tip, boolean dialog) {
        Intent intent = new Intent(CCApplication.getInstance(), dialog ? DialogStoreActivity.class : StoreActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("STORE_CHANNEL", channel);
        bundle.putSerializable("STORE_TIP", tip);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, 111);
        fragment.getActivity().overridePendingTransition(2130771988, 2130771997);
    }

    public static void openMainWithTarget(Activity activity, String target) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("TARGET", target);
        activity.startActivity(intent);
        activity.overridePendingTransition(2130772005, 2130772011);
    }

    /**
     * Same as openMainWithTarget plus the AUTO_START boolean extra.
     */
    public static void openMainWithTargetAutoStart(Activity activity, String target, boolean autoStart) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("TARGET", target);
        intent.putExtra("AUTO_START", autoStart);
        activity.startActivity(intent);
        activity.overridePendingTransition(2130772005, 2130772011);
    }

    /**
     * Returns without starting anything when the conversation has no relation user; data itself
     * must not be null.
     */
    public static void openVideoCall(Activity activity, CombinedConversationWrapper data) {
        if (data.getRelationUser() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        Intent intent = new Intent(activity, VideoCallActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(2130771990, 2130771997);
    }

    public static void openVideoAnswer(Context context, CombinedConversationWrapper data,
                                       String channelKey, String channelName, boolean isAccepted,
                                       String path) {
        Intent intent = new Intent(context, VideoAnswerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        bundle.putString("channel_key", channelKey);
        bundle.putString("channel_name", channelName);
        bundle.putString("ACCEPT_PATH", path);
        bundle.putBoolean("is_accepted", isAccepted);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openAboutInfo(Context context) {
        context.startActivity(new Intent(context, AboutInfoActivity.class));
    }

    /**
     * SOURCE_TYPE is only added when non-null, so the screen sees a missing extra rather than a
     * null one.
     */
    public static void openEditProfile(Context context, String sourceType) {
        Intent intent = new Intent(context, EditProfileOmegleActivity.class);
        if (sourceType != null) {
            intent.putExtra("SOURCE_TYPE", sourceType);
        }
        context.startActivity(intent);
    }

    /**
     * Each extra is only added when non-null.
     */
    public static void openVipStoreWithAnchor(Context context, String sourceType, String anchorKey) {
        Intent intent = new Intent(context, VIPStoreActivity.class);
        if (sourceType != null) {
            intent.putExtra("SOURCE_TYPE", sourceType);
        }
        if (anchorKey != null) {
            intent.putExtra("ANCHOR_KEY", anchorKey);
        }
        // The transition can only be overridden on an Activity. Other contexts start the
        // screen in a new task.
        if (context instanceof Activity) {
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(2130771990, 2130771997);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Unlike openVipStoreWithAnchor, all four extras are always put, null values included;
     * NEW_TASK and the transition depend on whether the context is an Activity.
     */
    public static void openSupMsgStore(Context context, String iconUrl, String firstName,
                                       String source, String type) {
        Intent intent = new Intent(context, SupMsgStoreActivity.class);
        intent.putExtra("AVATAR_URL", iconUrl);
        intent.putExtra("FIRST_NAME", firstName);
        intent.putExtra("SOURCE", source);
        intent.putExtra("TYPE", type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);

        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(2130771990, 2130771997);
        }
    }

    public static void openMeTab(Context context, int action) {
        MeActivity.launch(context, action);
    }

    /**
     * The result comes back under the caller-chosen requestCode rather than a fixed one.
     */
    public static void openFamousChat(Activity activity, MonkeyFamous data, int requestCode) {
        Intent intent = new Intent(activity, FamousChatActivity.class);
        intent.putExtra("data", data);
        activity.startActivityForResult(intent, requestCode);
    }


}
