/*
 * Shares a web page to WeChat. share2WX registers APP_ID with the OpenSDK and wraps the url in a
 * webpage message with title, description and thumbnail. It then sends that message as one
 * request.
 */
package com.fenvorix.zgz.utils;

import android.graphics.Bitmap;

import com.fenvorix.zgz.App;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares a web page to WeChat.
 */
public class WeiXinShareUtil {
    private static final String APP_ID = "WX_APP_ID_PLACEHOLDER";

    /** position 0 shares to a chat, 1 to moments. */
    public static void share2WX(String url, String title, String desc, Bitmap thumb, int position) {
        IWXAPI api = WXAPIFactory.createWXAPI(App.getInstance(), APP_ID, false);
        api.registerApp(APP_ID);
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(url));
        msg.title = title;
        msg.description = desc;
        msg.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds makes each request's transaction tag distinct.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Any position other than 0 goes to moments, not only 1.
        req.scene = position == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }
}
