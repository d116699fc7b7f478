// Stand-in for the JVerification one-tap login SDK (cn.jiguang.verifysdk.api), which needs a
// carrier network and the vendor's servers. Click on a custom view added to the authorisation page.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

public interface JVerifyUIClickCallback {
    void onClicked(Context context, View view);
}
