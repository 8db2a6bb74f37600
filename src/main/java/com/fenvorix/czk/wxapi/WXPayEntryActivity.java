/*
 * Receives WeChat payment results and posts each one as a WXPayResult on the default EventBus
 * before closing. Intents from onCreate and onNewIntent go through the WeChat API handle, which
 * calls onResp with the response.
 */
package com.fenvorix.czk.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.fenvorix.czk.R;
import com.fenvorix.czk.event.WXPayResult;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
    private IWXAPI api;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_bg);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent() in step with the newest intent delivered to this running instance.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
            int errCode = resp.errCode;

            int payMsg;

                // Only pay responses get a message resource; for example, ERR_USER_CANCEL yields
                // R.string.errcode_cancel, and error codes not listed map to errcode_unknown.
                if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
                    if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                        payMsg = R.string.errcode_success;
                    } else if(resp.errCode == BaseResp.ErrCode.ERR_COMM){
                        payMsg = R.string.errcode_fail;
                    } else if(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL){
                        payMsg = R.string.errcode_cancel;
                    } else if(resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED){
                        payMsg = R.string.errcode_deny;
                    } else {
                        payMsg = R.string.errcode_unknown;
                    }
                } else {
                    // Zero marks a non-pay response because no string resource is chosen, though
                    // the raw error code is still posted.
                    payMsg = 0;
                }

        EventBus.getDefault().post(new WXPayResult(errCode, payMsg));
        // Every response, pay or not, ends the activity after posting.
        finish();
        }
    }
