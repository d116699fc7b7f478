package com.evveren.android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evveren.android.login.wechat.WeChatLoginHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat starts this activity with the answer to a request of this app: a sign-in answer goes to
 * WeChatLoginHelper; share answers need nothing. It shows nothing and finishes at once.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // handleIntent returns false for an intent WeChat did not send; nothing more comes then.
        if (!WxShareHelper.createApi().handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            WeChatLoginHelper.getInstance().handleAuthResponse((SendAuth.Resp) resp);
        }
        finish();
    }
}
