package com.evveren.android.wxapi;

import com.evveren.android.store.WXPurchaseHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * WeChat starts this activity with the result of a PayController request; it hands the intent to
 * WeChat's API as WXEntryActivity does. Any result other than ERR_OK ends the pending purchase as
 * failed; ERR_OK makes WXPurchaseHelper ask the backend.
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WXPurchaseHelper.getInstance().onWxPayResult(resp.errCode != BaseResp.ErrCode.ERR_OK);
        }
        finish();
    }
}
