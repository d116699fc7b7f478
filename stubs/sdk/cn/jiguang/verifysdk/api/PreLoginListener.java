// Stand-in for the JVerification one-tap login SDK (cn.jiguang.verifysdk.api), which needs a
// carrier network and the vendor's servers. Result of JVerificationInterface.preLogin: 7000 = number pre-fetched.
package cn.jiguang.verifysdk.api;

public interface PreLoginListener {
    void onResult(int code, String content);
}
