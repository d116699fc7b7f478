/*
 * Runs the launch screen: it gets phone-state and storage permissions, asks the presenter to
 * auto-login once both are held, and then routes the user onward. onCreate records deep-link and
 * notification-click analytics and fills notificationSource. onStart then does one of three
 * things: it calls presenter.checkAutoLogin, shows WelcomePermissionDialog, or requests the
 * permissions, whose results come back through onRequestPermissionsResult and lead to the same
 * check. The presenter answers through onAutoLoginSuccess, which turns the launch extras into a
 * destination via parseIntentExtras and dispatchActivity, or through onAutoLoginFailure, which
 * opens login after a delay. Each routing branch calls finish, in the asynchronous cases from
 * inside the fetch callbacks.
 */
package com.evveren.android.mvp.welcome;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.evveren.android.R;
import com.evveren.android.callback.FetchListener;
import com.evveren.android.conversation.ConversationManager;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.response.NotificationSource;
import com.evveren.android.mvp.common.BaseActivity;
import com.evveren.android.mvp.permission.PermissionAudioActivity;
import com.evveren.android.mvp.permission.PermissionCameraActivity;
import com.evveren.android.mvp.permission.PermissionLocationActivity;
import com.evveren.android.util.AmplitudeUtils;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.JsonUtil;
import com.evveren.android.util.PermissionUtils;
import com.evveren.android.util.PreferenceHelper;
import com.evveren.android.widget.dialog.BasePermissionSelectDialog;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WelcomeActivity extends BaseActivity implements WelcomeView {

    private static final Logger logger = LoggerFactory.getLogger(WelcomeActivity.class);

    /**
     * Created in onCreate and set to null in onDestroy after destroy(), so presenter calls are
     * valid only between those two callbacks.
     */
    private WelcomePresenter presenter;
    /**
     * Created once in onCreate and shown or removed through fragment transactions. Callers check
     * isAdded() before adding or removing it, except the removal in onDestroy.
     */
    private WelcomePermissionDialog permissionDialog;
    /**
     * Stays empty unless onCreate decodes a notification payload with a source. onAutoLoginSuccess
     * and onAutoLoginFailure report method notification when it is non-empty and manual_login
     * otherwise. It becomes null when the payload decodes with a null source, and
     * TextUtils.isEmpty treats that null as empty.
     */
    private String notificationSource = "";
    /**
     * Makes onAutoLoginSuccess send APP_START only once per activity instance, even if the
     * presenter reports success again.
     */
    private boolean firstLogin = true;
    private int flags;
    /**
     * Handles the dialog's two buttons; it is attached to the dialog in onCreate and cleared in
     * onDestroy.
     */
    private BasePermissionSelectDialog.PermissionSelectListener permissionSelectListener = new BasePermissionSelectDialog.PermissionSelectListener() {
        @Override
        public void onSettingPressed() {
            // After the user returns from system settings, onStart runs again when the activity
            // becomes visible and re-checks both permissions.
            IntentNavigator.openAppSettings(WelcomeActivity.this);
        }

        @Override
        public void onNextPressed() {
            // Requests phone state with code 6 and moves on to storage with code 4 only when
            // requestPermission returns true. This is the same pair of calls that onStart makes.
            if (requestPermission("android.permission.READ_PHONE_STATE", 6)) {
                requestPermission("android.permission.WRITE_EXTERNAL_STORAGE", 4);
            }
            // The dialog is dropped because the outcome now arrives through
            // onRequestPermissionsResult, which may add it again.
            if (permissionDialog.isAdded()) {
                hidePermissionDialog();
            }
        }
    };

    private void hidePermissionDialog() {
        // commitAllowingStateLoss lets the removal go through even after the activity state has
        // been saved, which can happen when this runs from onDestroy or a permission callback; a
        // plain commit would throw IllegalStateException there.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.remove(permissionDialog);
        transaction.commitAllowingStateLoss();
    }

    private void showPermissionDialog() {
        // Adds the dialog tagged with the activity's simple class name. It uses
        // commitAllowingStateLoss for the same reason as hidePermissionDialog, since it is called
        // from onStart and onRequestPermissionsResult.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(permissionDialog, WelcomeActivity.class.getSimpleName());
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onAutoLoginSuccess() {
        logger.debug("onAutoLoginSuccess()");
        // Routing runs on every success report; only the analytics below are limited by
        // firstLogin.
        dispatchActivity();
        if (firstLogin) {
            // An empty or null notificationSource counts as a manual start, and any non-empty
            // source found by onCreate makes the method notification. The same event goes to all
            // three analytics back ends.
            if (TextUtils.isEmpty(notificationSource)) {
                AmplitudeUtils.getInstance().trackEventWithTwoKeyValues("APP_START", "login_status", "true", "method", "manual_login");
                DwhAnalyticUtil.getInstance().trackEvent("APP_START", "login_status", "true", "method", "manual_login");
                FacebookAnalytics.getInstance().trackEventWithTwoKeyValues("APP_START", "login_status", "true", "method", "manual_login");
            } else {
                AmplitudeUtils.getInstance().trackEventWithTwoKeyValues("APP_START", "login_status", "true", "method", "notification");
                DwhAnalyticUtil.getInstance().trackEvent("APP_START", "login_status", "true", "method", "notification");
                FacebookAnalytics.getInstance().trackEventWithTwoKeyValues("APP_START", "login_status", "true", "method", "notification");
            }
            firstLogin = false;
        }

    }

    /**
     * Chooses the next screen from the extras rewritten by parseIntentExtras, keyed on
     * DIRECT_TYPE_AFTER_LOGIN. A missing key reads as 0 and takes the default branch. So does 9,
     * which parseIntentExtras writes for types 11, 104, 30, 31, 101 and 102 but which has no case
     * here.
     */
    private void dispatchActivity() {
        Bundle bundle = parseIntentExtras();
        logger.debug("dispatchActivity:{}", bundle);
        if (bundle != null) {
            int directType = bundle.getInt("DIRECT_TYPE_AFTER_LOGIN");
            switch (directType) {
                case 1:
                    // These keys must match the ones parseIntentExtras writes for a type 10
                    // notification.
                    final String videoChannelKey = bundle.getString("channel_key");
                    final String videoChannelName = bundle.getString("channel_name");
                    final String videoAcceptPath = bundle.getString("ACCEPT_PATH");
                    long videoUid = bundle.getLong("uid");

                    // The caller's conversation is fetched by uid before the video answer screen
                    // opens. finish runs only inside the callback, so this activity stays open
                    // until the fetch reports.
                    ConversationManager.getInstance().getConversationByUid(videoUid, new FetchListener<CombinedConversationWrapper>() {
                        @Override
                        public void onFetched(CombinedConversationWrapper conversationWrapper) {
                            IntentNavigator.openVideoAnswer(WelcomeActivity.this, conversationWrapper,
                                    videoChannelKey, videoChannelName, false, videoAcceptPath);
                            finish();
                        }

                        @Override
                        public void onError(String errorMsg) {
                            logger.warn(errorMsg);
                            finish();
                        }
                    });

                    break;
                // Case 8 mirrors case 1 for type 103 voice calls and opens the voice answer
                // screen. On error the activity finishes without opening anything.
                case 8:
                    final String channelKey = bundle.getString("channel_key");
                    final String channelName = bundle.getString("channel_name");
                    final String acceptPath = bundle.getString("ACCEPT_PATH");
                    long uid = bundle.getLong("uid");

                    ConversationManager.getInstance().getConversationByUid(uid, new FetchListener<CombinedConversationWrapper>() {
                        @Override
                        public void onFetched(CombinedConversationWrapper conversationWrapper) {
                            logger.debug("dispatch room:{}", channelName);
                            IntentNavigator.openVoiceAnswer(WelcomeActivity.this, conversationWrapper, channelKey,
                                    channelName, false, acceptPath);
                            finish();
                        }

                        @Override
                        public void onError(String errorMsg) {
                            WelcomeActivity.this.finish();
                            logger.warn(errorMsg);
                        }
                    });
                    break;
                case 6:
                    // Case 6 comes from type 1 chat notifications and opens the main screen with
                    // the GO_TO_CHAT target. The uid written alongside it is not read here.
                    IntentNavigator.openMainWithTarget(this, "GO_TO_CHAT");
                    finish();
                    break;
                default:
                    // Checks camera, audio and location in that order and opens the screen for the
                    // first one missing, so a user missing all three sees only the camera screen
                    // from here. The final else runs when hasCameraAudioLocation is false yet none
                    // of the single checks reports a missing permission.
                    if (PermissionUtils.hasCameraAudioLocation()) {
                        IntentNavigator.openMainHome(this);
                    } else if (!PermissionUtils.hasCameraPermission()) {
                        IntentNavigator.launchActivity(this, PermissionCameraActivity.class);
                    } else if (!PermissionUtils.hasRecordAudioPermission()) {
                        IntentNavigator.launchActivity(this, PermissionAudioActivity.class);
                    } else if (!PermissionUtils.hasLocationPermission()) {
                        IntentNavigator.launchActivity(this, PermissionLocationActivity.class);
                    } else {
                        IntentNavigator.openMainHome(this);
                    }
                    finish();
                    break;
            }
        } else {
            // This is the same permission cascade as the default case, used for a launch without
            // extras.
            if (PermissionUtils.hasCameraAudioLocation()) {
                IntentNavigator.openMainHome(this);
            } else if (!PermissionUtils.hasCameraPermission()) {
                IntentNavigator.launchActivity(this, PermissionCameraActivity.class);
            } else if (!PermissionUtils.hasRecordAudioPermission()) {
                IntentNavigator.launchActivity(this, PermissionAudioActivity.class);
            } else if (!PermissionUtils.hasLocationPermission()) {
                IntentNavigator.launchActivity(this, PermissionLocationActivity.class);
            } else {
                IntentNavigator.openMainHome(this);
            }
            finish();
        }
    }

    /**
     * Rewrites notification extras in place into the keys dispatchActivity reads. Without extras
     * it returns null, and without a type it returns the extras untouched. The type string is
     * parsed as an int and the JSON in data is decoded per type. Types not listed pass through
     * unchanged.
     */
    public Bundle parseIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return null;
        }
        String type = extras.getString("type");
        if (type == null) {
            return extras;
        }
        // Any failure in here is logged and swallowed, such as a non-numeric type, missing data, a
        // missing user object or a non-numeric id. Keys put before the failing step stay in the
        // bundle, and later ones are not written.
        try {
            int notificationType = Integer.parseInt(type);
            switch(notificationType) {
                case 1: {
                    Map<String, String> chatMessage = (Map<String, String>) JsonUtil.fromJson(extras.getString("data"), new TypeToken<Map<String, String>>() {
                    }.getType());
                    if (chatMessage == null) {
                        // A null decode result is turned into an exception, so the catch below
                        // handles it like any other bad payload.
                        throw new IllegalStateException();
                    }
                    // fromuser_id must be a whole number in string form: "42" gives uid 42. A
                    // value such as "42.0" makes Long.parseLong throw, and DIRECT_TYPE_AFTER_LOGIN
                    // is then never set.
                    extras.putLong("uid", Long.parseLong(String.valueOf(chatMessage.get("fromuser_id"))));
                    extras.putInt("DIRECT_TYPE_AFTER_LOGIN", 6);
                    break;
                }
                case 10: {
                    Map videoCall = JsonUtil.fromJson(extras.getString("data"), Map.class);
                    // The uid is read from the nested user object through String.valueOf and
                    // Double.parseDouble, so both 12345 and 12345.0 yield 12345L. A missing user
                    // object throws before anything is stored.
                    long uid = (long)Double.parseDouble(String.valueOf(((Map)videoCall.get("user")).get("uid")));
                    extras.putInt("DIRECT_TYPE_AFTER_LOGIN", 1);
                    extras.putLong("uid", uid);
                    // media_key is cast, so a non-string value throws after
                    // DIRECT_TYPE_AFTER_LOGIN and uid are already stored. room_id and accept_path
                    // go through String.valueOf, so a missing one becomes the text "null" rather
                    // than a null extra.
                    extras.putString("channel_key", ((String)videoCall.get("media_key")));
                    extras.putString("channel_name", String.valueOf(videoCall.get("room_id")));
                    extras.putString("ACCEPT_PATH", String.valueOf(videoCall.get("accept_path")));
                    break;
                }
                // Types 11 and 104 keep only the uid from the nested user object and mark direct
                // type 9.
                case 11:
                case 104: {
                    Map chatMessage = JsonUtil.fromJson(extras.getString("data"), Map.class);
                    extras.putLong("uid", (long)Double.parseDouble(String.valueOf(((Map)chatMessage.get("user")).get("uid"))));
                    extras.putInt("DIRECT_TYPE_AFTER_LOGIN", 9);
                    break;
                }
                // These four types decode data the same way as type 1, storing fromuser_id as uid
                // with direct type 9.
                case 30:
                case 31:
                case 101:
                case 102: {
                    Map<String, String> missedMessage = (Map<String, String>) JsonUtil.fromJson(extras.getString("data"), new TypeToken<Map<String, String>>() {
                    }.getType());
                    if (missedMessage == null) {
                        throw new IllegalStateException();
                    }
                    extras.putLong("uid", Long.parseLong(String.valueOf(missedMessage.get("fromuser_id"))));
                    extras.putInt("DIRECT_TYPE_AFTER_LOGIN", 9);
                    break;
                }
                case 103: {
                    // Type 103 writes the same keys as type 10 but with direct type 8, which
                    // dispatchActivity routes to the voice answer screen.
                    Map voiceCall = JsonUtil.fromJson(extras.getString("data"), Map.class);
                    long uid = (long)Double.parseDouble(String.valueOf(((Map)voiceCall.get("user")).get("uid")));
                    extras.putInt("DIRECT_TYPE_AFTER_LOGIN", 8);
                    extras.putLong("uid", uid);
                    extras.putString("channel_key", ((String)voiceCall.get("media_key")));
                    extras.putString("channel_name", String.valueOf(voiceCall.get("room_id")));
                    extras.putString("ACCEPT_PATH", String.valueOf(voiceCall.get("accept_path")));
                    break;
                }
            }
        } catch (Exception e) {
            logger.error("failed to intercept intent extra data", e);
        }

        // should return this intent extras
        return extras;
    }

    @Override
    public void onAutoLoginFailure() {
        // The login screen opens after a 1000 ms delay posted on the window's decor view, so the
        // welcome layout stays on screen for about a second first. On failure, APP_START goes only
        // to Amplitude and Facebook, and no once-only flag limits it.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                IntentNavigator.openLoginClearTop(WelcomeActivity.this);
                finish();
                if (TextUtils.isEmpty(notificationSource)) {
                    AmplitudeUtils.getInstance().trackEventWithTwoKeyValues("APP_START", "login_status", "false", "method", "manual_login");
                    FacebookAnalytics.getInstance().trackEventWithTwoKeyValues("APP_START", "login_status", "false", "method", "manual_login");
                } else {
                    AmplitudeUtils.getInstance().trackEventWithTwoKeyValues("APP_START", "login_status", "false", "method", "notification");
                    FacebookAnalytics.getInstance().trackEventWithTwoKeyValues("APP_START", "login_status", "false", "method", "notification");
                }
            }
        }, 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.debug("onCreate()");
        setContentView(R.layout.activity_welcome);
        // The presenter must exist before onStart, which can call checkAutoLogin. onStart runs
        // after onCreate returns, so the early returns further down do not stop auto-login.
        presenter = new WelcomePresenterImpl(this, this);
        presenter.init();
        // PreferenceHelper is initialised before the deep-link and notification code below writes
        // to it.
        PreferenceHelper.init(this);
        flags = 0;
        logger.debug("onCreate mFlags = {}", flags);

        // The dialog and its listener are paired once per activity instance, before onStart first
        // needs them.
        permissionDialog = new WelcomePermissionDialog();
        permissionDialog.setListener(permissionSelectListener);

        //deep link
        if (getIntent() != null) {
            if (getIntent().getData() != null) {
                Uri uri = getIntent().getData();
                logger.error("deep link :{}", uri.getQueryParameter("source"));

                // Stores the deep link's source query parameter; a URI without that parameter
                // passes null.
                PreferenceHelper.getInstance().putString("DEEP_LINK_SOURCE", uri.getQueryParameter("source"));
            }
        }

        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                logger.debug("onCreate extra:{}", getIntent().getExtras());
                String jsonData = getIntent().getExtras().getString("data");
                // Extras with no data but a from value still count as a notification click. The
                // source extra, or other when it is empty, is tracked, and onCreate returns with
                // notificationSource left empty.
                if (TextUtils.isEmpty(jsonData)) {
                    if (!TextUtils.isEmpty(getIntent().getExtras().getString("from"))) {
                        String source = getIntent().getExtras().getString("source");
                        if (TextUtils.isEmpty(source)) {
                            FacebookAnalytics.getInstance().trackEventWithKeyValue("NOTIFY_CLICK", "source", "other");
                            AmplitudeUtils.getInstance().trackEventWithKeyValue("NOTIFY_CLICK", "source", "other");
                            DwhAnalyticUtil.getInstance().trackEvent("NOTIFY_CLICK", "source", "other");
                        } else {
                            FacebookAnalytics.getInstance().trackEventWithKeyValue("NOTIFY_CLICK", "source", source);
                            AmplitudeUtils.getInstance().trackEventWithKeyValue("NOTIFY_CLICK", "source", source);
                            DwhAnalyticUtil.getInstance().trackEvent("NOTIFY_CLICK", "source", source);
                        }
                    }
                    return;
                }
                boolean isValidityJson = JsonUtil.isValidJson(jsonData);
                boolean isContainJSONArray = JsonUtil.isJsonArray(jsonData);
                // Detects an array-valued source by splitting on the word source and looking two
                // characters into the remainder. For {"source":["a"]} the remainder is ":["a"]}",
                // index 2 is [, and the flag is set. The first occurrence of the word anywhere in
                // the text is the one tested.
                String[] strings = jsonData.split("source");
                boolean isSourceContainJSONArray = false;
                if (strings != null && strings.length > 1 && strings[1] != null) {
                    if (strings[1] != null) {
                        if (strings[1].length() > 3) {
                            if ("[".equals(strings[1].substring(2, 3))) {
                                isSourceContainJSONArray = true;
                            } else {
                                isSourceContainJSONArray = false;
                            }
                        }
                    }
                }
                logger.debug("onCreate jsonData = {}, isValidityJson = {}, isContainJSONArray = {}, isSourceContainJSONArray = {}",
                        jsonData, isValidityJson, isContainJSONArray, isSourceContainJSONArray);
                // Invalid JSON, a top-level array or an array-valued source ends onCreate with no
                // NOTIFY_CLICK event, and the payload is never decoded.
                if (!isValidityJson || isContainJSONArray || isSourceContainJSONArray) {
                    return;
                }

                NotificationSource notification = null;
                try {
                    // A decoding exception leaves notification null, which the branch below tracks
                    // as source other.
                    notification = JsonUtil.fromJson(jsonData, NotificationSource.class);
                } catch (Exception e) {
                    // an unparsable payload is treated as having no source
                }

                logger.debug("onCreate NotificationSource={}", notification);
                // The else branch is the only path that makes notificationSource non-empty, which
                // later switches APP_START to method notification.
                if (notification == null || TextUtils.isEmpty(notification.getSource())) {
                    if (notification != null) {
                        this.notificationSource = notification.getSource();
                    }
                    FacebookAnalytics.getInstance().trackEventWithKeyValue("NOTIFY_CLICK", "source", "other");
                    AmplitudeUtils.getInstance().trackEventWithKeyValue("NOTIFY_CLICK", "source", "other");
                    DwhAnalyticUtil.getInstance().trackEvent("NOTIFY_CLICK", "source", "other");
                } else {
                    this.notificationSource = notification.getSource();
                    FacebookAnalytics.getInstance().trackEventWithKeyValue("NOTIFY_CLICK", "source", notification.getSource());
                    AmplitudeUtils.getInstance().trackEventWithKeyValue("NOTIFY_CLICK", "source", notification.getSource());
                    DwhAnalyticUtil.getInstance().trackEvent("NOTIFY_CLICK", "source", notification.getSource());
                }

                // A non-empty link from the payload is saved under NOTIFICATION_LINK in
                // preferences.
                if (notification != null && !TextUtils.isEmpty(notification.getLink())) {
                    String link = notification.getLink();
                    PreferenceHelper.getInstance().putString("NOTIFICATION_LINK", link);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        logger.debug("onDestroy()");
        // destroy() clears the presenter's view, so fetch callbacks that finish after this point
        // stop at their guard instead of calling into this activity.
        presenter.destroy();
        presenter = null;

        if (permissionDialog != null) {
            // This removal runs without the isAdded check used elsewhere.
            hidePermissionDialog();
            permissionDialog = null;
        }
        permissionSelectListener = null;

        // Exceptions from the superclass teardown are printed and swallowed, so onDestroy does not
        // throw.
        try {
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 4 is the storage request and code 6 the phone-state request, matching the
        // requestPermission calls in onStart and the dialog listener. Once both permissions are
        // held, the dialog is removed and auto-login starts, as in onStart.
        switch (requestCode) {
            case 4:
                if (PermissionUtils.hasPhoneStatePermission() && PermissionUtils.hasStoragePermission()) {
                    if (permissionDialog.isAdded()) {
                        hidePermissionDialog();
                    }

                    presenter.checkAutoLogin();
                    return;
                }

                // An empty grantResults array, as delivered when a request is interrupted, leads
                // to nothing being done.
                if (grantResults.length > 0) {
                    boolean bGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean show = android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE");
                    // A denial with no rationale to show means the system will not prompt again,
                    // so STORAGE_PERMISSION_NEVER_ASK is persisted. The flag is read back here and
                    // in onStart to swap the dialog's next button for its settings button.
                    if ((bGranted == false) && (show == false)) {
                        PreferenceHelper.getInstance().putBoolean("STORAGE_PERMISSION_NEVER_ASK", true);
                    }

                    if (!permissionDialog.isAdded()) {
                        final boolean bNeverAskAgain = PreferenceHelper.getInstance().getBoolean("STORAGE_PERMISSION_NEVER_ASK", false) ? true : false;
                        permissionDialog.setNeverAskAgain(bNeverAskAgain);
                        showPermissionDialog();
                    }
                }

                break;
            case 6:
                if (PermissionUtils.hasPhoneStatePermission() && PermissionUtils.hasStoragePermission()) {
                    if (permissionDialog.isAdded()) {
                        hidePermissionDialog();
                    }

                    presenter.checkAutoLogin();
                } else if (requestPermission("android.permission.WRITE_EXTERNAL_STORAGE", 4) && grantResults.length > 0) {
                    boolean bGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean show = android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_PHONE_STATE");
                    if ((bGranted == false) && (show == false)) {
                        PreferenceHelper.getInstance().putBoolean("PHONE_PERMISSION_NEVER_ASK", true);
                    }

                    if (!permissionDialog.isAdded()) {
                        final boolean bNeverAskAgain = PreferenceHelper.getInstance().getBoolean("PHONE_PERMISSION_NEVER_ASK", false) ? true : false;
                        permissionDialog.setNeverAskAgain(bNeverAskAgain);
                        showPermissionDialog();
                    }
                }

                break;
        }
    }

    @Override
    protected void onResume() {
        logger.debug("onResume()");
        // Exceptions from super.onResume are printed and swallowed instead of propagating.
        try {
            super.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        logger.debug("onStart()");
        // The presenter cancels all notifications on every start. onStart runs on each return to
        // the foreground, so auto-login can be checked several times, and onAutoLoginSuccess
        // limits its analytics with firstLogin.
        presenter.onStart();

        if (PermissionUtils.hasPhoneStatePermission() && PermissionUtils.hasStoragePermission()) {
            if (permissionDialog.isAdded()) {
                hidePermissionDialog();
            }
            presenter.checkAutoLogin();
        } else {
            // Either never-ask flag shows the dialog with only the settings button, because the
            // system would not show the prompt again. When a flag is set but the dialog is already
            // added, the else branch runs instead: the dialog is removed and phone state, then
            // storage, is requested again.
            final boolean bNeverAskAgain = (PreferenceHelper.getInstance().getBoolean("STORAGE_PERMISSION_NEVER_ASK", false)
                    || PreferenceHelper.getInstance().getBoolean("PHONE_PERMISSION_NEVER_ASK", false)) ? true : false;
            if (bNeverAskAgain && !permissionDialog.isAdded()) {
                permissionDialog.setNeverAskAgain(bNeverAskAgain);
                showPermissionDialog();
            } else {
                if (permissionDialog.isAdded()) {
                    hidePermissionDialog();
                }

                if (requestPermission("android.permission.READ_PHONE_STATE", 6)) {
                    requestPermission("android.permission.WRITE_EXTERNAL_STORAGE", 4);
                }
            }
        }
    }

    @Override
    protected void onStop() {
        // The presenter hears of the stop before the superclass handles it.
        presenter.onStop();
        super.onStop();
        logger.debug("onStop()");
    }
}
