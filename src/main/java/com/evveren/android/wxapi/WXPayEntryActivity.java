package com.evveren.android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evveren.android.store.WXPurchaseHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat starts this activity with the result of a PayController request. Any result other than
 * ERR_OK ends the pending purchase as failed; ERR_OK makes WXPurchaseHelper ask the backend.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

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
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WXPurchaseHelper.getInstance().onWxPayResult(resp.errCode != BaseResp.ErrCode.ERR_OK);
        }
        finish();
    }
}
