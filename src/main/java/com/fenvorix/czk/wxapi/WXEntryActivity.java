/*
 * Relays WeChat login and share results to the rest of the app as WXEvent posts on the default
 * EventBus. onCreate and onNewIntent pass the incoming intent to the WeChat API handle, which
 * calls back onResp. onResp maps the error code and response type to an event and always finishes
 * the activity. onNewIntent reuses the handle built in onCreate, so onCreate must run first.
 */
package com.fenvorix.czk.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.fenvorix.czk.R;
import com.fenvorix.czk.event.WXEvent;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Compared with resp.getType() to tell login results (1) from share results (2).
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1;
    private static final int RETURN_MSG_TYPE_SHARE = 2;

    private IWXAPI api;
    private Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_bg);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that later getIntent() calls see the newest WeChat intent rather than the one
        // that first launched the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override // 微信发送请求到第三方应用时，会回调到该方法
    public void onReq(BaseReq req) {
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        // On success, a share posts code 4 and a login posts code 3 with the auth code. Listed
        // failures post 1 for a share or 2 for any other type, then fall through to default, so
        // every path ends in finish().
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (RETURN_MSG_TYPE_SHARE == resp.getType()) { // 微信分享
                    EventBus.getDefault().post(new WXEvent(4,"微信分享成功"));
                    finish();
                } else if (RETURN_MSG_TYPE_LOGIN == resp.getType()) { // 微信登录
                    String code = ((SendAuth.Resp) resp).code;
                    EventBus.getDefault().post(new WXEvent(3, code));
                    finish();
                } else {
                    finish();
                }
                break;
            case BaseResp.ErrCode.ERR_BAN:
            case BaseResp.ErrCode.ERR_UNSUPPORT:
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_SENT_FAILED:
            case BaseResp.ErrCode.ERR_USER_CANCEL: // 用户取消
            case BaseResp.ErrCode.ERR_COMM:
                if (RETURN_MSG_TYPE_SHARE == resp.getType()) { // 微信分享
                    EventBus.getDefault().post(new WXEvent(1, "分享失败"));
                } else { // 微信登录
                    EventBus.getDefault().post(new WXEvent(2, "登录失败"));
                }
            default:
                finish();
                break;
        }
    }
}
