// Stand-in for the JVerification one-tap login SDK (cn.jiguang.verifysdk.api), which needs a
// carrier network and the vendor's servers. Entry point. After init(), preLogin answers 7000 and
// loginAuth stands for the user confirming the (not shown) authorisation page: it answers 6000
// with a fresh one-time token of the form "jv-<32 hex digits>", which the backend stand-in accepts
// as a one-key login token (access_token_type "jiguang"), and operator "CM". Without init() they
// answer 7001 / 6001. Results come on a worker thread, as the SDK's do.
package cn.jiguang.verifysdk.api;

import android.content.Context;

import java.security.SecureRandom;

public class JVerificationInterface {

    public static final int PRE_LOGIN_OK = 7000;
    public static final int PRE_LOGIN_FAILED = 7001;
    public static final int LOGIN_OK = 6000;
    public static final int LOGIN_FAILED = 6001;

    private static final SecureRandom RANDOM = new SecureRandom();
    private static volatile boolean initialized;
    private static volatile boolean debugMode;
    private static volatile boolean preLoginCached;
    private static volatile JVerifyUIConfig uiConfig;

    private JVerificationInterface() {
    }

    public static void init(Context context) {
        initialized = context != null;
    }

    public static void setDebugMode(boolean enabled) {
        debugMode = enabled;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    public static void preLogin(Context context, int timeout, final PreLoginListener listener) {
        final boolean ok = initialized;
        preLoginCached = ok;
        answer(() -> listener.onResult(ok ? PRE_LOGIN_OK : PRE_LOGIN_FAILED,
                ok ? "pre-login ok" : "not initialized"));
    }

    public static void loginAuth(Context context, LoginSettings settings, final VerifyListener listener) {
        if (!initialized) {
            answer(() -> listener.onResult(LOGIN_FAILED, "not initialized", null));
            return;
        }
        final String token = newToken();
        answer(() -> listener.onResult(LOGIN_OK, token, "CM"));
    }

    public static void dismissLoginAuthActivity(boolean needCloseAnim, final RequestCallback<String> callback) {
        if (callback != null) {
            answer(() -> callback.onResult(0, "dismissed"));
        }
    }

    public static void clearPreLoginCache() {
        preLoginCached = false;
    }

    private static String newToken() {
        StringBuilder token = new StringBuilder("jv-");
        for (int i = 0; i < 32; i++) {
            token.append(Character.forDigit(RANDOM.nextInt(16), 16));
        }
        return token.toString();
    }

    private static void answer(Runnable result) {
        Thread thread = new Thread(result, "jverify-standin");
        thread.setDaemon(true);
        thread.start();
    }
}
