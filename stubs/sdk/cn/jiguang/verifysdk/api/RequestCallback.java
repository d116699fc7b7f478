// Stand-in for the JVerification one-tap login SDK (cn.jiguang.verifysdk.api), which needs a
// carrier network and the vendor's servers. Generic result callback.
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T content);
}
