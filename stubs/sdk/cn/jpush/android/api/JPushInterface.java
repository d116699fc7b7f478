// Stand-in for the JPush SDK entry point (cn.jpush.android.api.JPushInterface). JPush needs its
// cloud; here init() makes and keeps a registration id (19 hex digits, in the app's private
// preferences "jpush_standin"), and deliverCustomMessage() (stand-in only, for tests and the
// backend stand-in) hands a custom message to the app's receiver: it broadcasts ACTION_RECEIVE_MESSAGE
// to the app's own package, which the manifest's JPushMessageReceiver subclass receives and passes
// to its onMessage(Context, CustomMessage).
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.security.SecureRandom;
import java.util.UUID;

public class JPushInterface {

    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_CUSTOM_MESSAGE = "cn.jpush.android.CUSTOM_MESSAGE";

    private static final String PREFS = "jpush_standin";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    private static volatile boolean debugMode;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean enabled) {
        debugMode = enabled;
    }

    /** Registers this install: makes the registration id on first use and keeps it. */
    public static synchronized void init(Context context) {
        SharedPreferences prefs = prefs(context);
        if (prefs.getString(KEY_REGISTRATION_ID, null) == null) {
            SecureRandom random = new SecureRandom();
            StringBuilder id = new StringBuilder();
            for (int i = 0; i < 19; i++) {
                id.append(Character.forDigit(random.nextInt(16), 16));
            }
            prefs.edit().putString(KEY_REGISTRATION_ID, id.toString()).apply();
        }
    }

    /** Empty until init() has registered this install, as with the SDK before registration. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString(KEY_REGISTRATION_ID, "");
    }

    /** Stand-in only: delivers a custom message to the app's JPush receiver. */
    public static void deliverCustomMessage(Context context, CustomMessage message) {
        if (message.messageId == null) {
            message.messageId = UUID.randomUUID().toString();
        }
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.addCategory(context.getPackageName());
        intent.putExtra(EXTRA_CUSTOM_MESSAGE, message);
        context.sendBroadcast(intent);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
