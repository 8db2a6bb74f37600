/*
 * Sends a web page link card to WeChat. It builds a WXWebpageObject message with a title, a
 * description and an optional thumbnail, then submits it through an IWXAPI that is created and
 * registered for the app id on each call.
 */
package com.fenvorix.czk.utils;

import android.graphics.Bitmap;

import com.fenvorix.czk.App;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares a web page to WeChat through the opensdk: position 0 a friend chat, 1 the moments.
 */
public class WeiXinShareUtil {

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final int THUMB_SIZE = 120;

    public static void share2WX(String url, String title, String desc, Bitmap thumb, int position) {
        IWXAPI api = WXAPIFactory.createWXAPI(App.getInstance(), APP_ID, true);
        api.registerApp(APP_ID);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        if (thumb != null) {
            // The thumbnail is scaled to 120 by 120 pixels regardless of the source's aspect
            // ratio.
            msg.setThumbImage(Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp suffix gives each request its own transaction id.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Any position other than 1 goes to a chat, not only 0.
        req.scene = position == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
