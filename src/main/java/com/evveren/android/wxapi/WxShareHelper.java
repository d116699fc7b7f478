package com.evveren.android.wxapi;

import com.evveren.android.CCApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares text to WeChat and tells whether WeChat can be launched at all. The scene is the
 * SendMessageToWX scene: 0 a chat, 1 the moments timeline.
 */
public class WxShareHelper {

    /**
     * The same app id WeChatLoginHelper registers.
     */
    static final String APP_ID = "YOUR_WECHAT_APP_ID";

    static IWXAPI createApi() {
        IWXAPI api = WXAPIFactory.createWXAPI(CCApplication.getInstance(), APP_ID);
        api.registerApp(APP_ID);
        return api;
    }

    public static boolean isSupported() {
        return createApi().isWXAppInstalled();
    }

    public static boolean shareText(int scene, String text) {
        WXTextObject textObject = new WXTextObject();
        textObject.text = text;
        WXMediaMessage message = new WXMediaMessage(textObject);
        message.description = text;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction only has to be unique per request.
        req.transaction = "text" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        return createApi().sendReq(req);
    }
}
