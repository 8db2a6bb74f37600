/*
 * Signs a user in either with a phone number and SMS code or through WeChat. The presenter drives
 * both flows and pulls its inputs back through getAccount, getCode, getOpenId, getNickname and
 * getAvatar. WeChat starts with a SendAuth request and comes back as a WXEvent carrying the code.
 * It then runs through getAccessToken and getUserInfoSuccess, which stores the WeChat profile and
 * calls loginWx. A successful login saves the user, signs in analytics, posts the user on EventBus
 * and closes the screen. Launching with a login_again message signs the current user out first.
 */
package com.fenvorix.czk.ui.aty;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.radius.RadiusTextView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.fenvorix.czk.App;
import com.fenvorix.czk.R;
import com.fenvorix.czk.base.BaseModel;
import com.fenvorix.czk.base.BaseMvpActivity;
import com.fenvorix.czk.event.WXEvent;
import com.fenvorix.czk.model.UserEntity;
import com.fenvorix.czk.model.WXInfo;
import com.fenvorix.czk.model.WXSecond;
import com.fenvorix.czk.mvp.login.LoginPresenter;
import com.fenvorix.czk.mvp.login.LoginView;
import com.fenvorix.czk.utils.CodeCount;
import com.fenvorix.czk.utils.SPTool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginView {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.send_code)
    RadiusTextView sendCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.rtv_login)
    RadiusTextView rtvLogin;
    private CodeCount codeCount;
    private IWXAPI api;
    private WXInfo mWXInfo;
    /**
     * getString without a default can overwrite this with null; initLoginAgain uses
     * TextUtils.isEmpty, which accepts null.
     */
    private String login_again = "";

    @Override
    protected void beforeSetView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            login_again = bundle.getString("login_again");
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void setTitleBar() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initLoginAgain();
        initWx();
    }

    private void initWx() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // Registering makes the app id known to WeChat before sendReq is used.
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    // a non-empty message means the session ended: drop the stored user and notify listeners
    private void initLoginAgain() {
        if (!TextUtils.isEmpty(login_again)) {
            showToast(login_again);
            SPTool.clearPreference(mContext, "LOGIN_ENTITY", null);
            App.setmUser();
            MobclickAgent.onProfileSignOff();
            EventBus.getDefault().post(new UserEntity());
        }
    }


    @OnClick({R.id.send_code, R.id.rtv_login,R.id.iv_wx_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_code:
                getMvpPresenter().sendCode();
                break;
            case R.id.rtv_login:
                getMvpPresenter().validCode();
                break;
            case R.id.iv_wx_login:
                // Without the WeChat client no auth request is sent; the user only sees a toast.
                if (!api.isWXAppInstalled()) {
                    Toast.makeText(this, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
                    return;
                }
                SendAuth.Req req = new SendAuth.Req();
                // The snsapi_userinfo scope asks for the profile that getUserInfoSuccess later
                // receives.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_czk";
                api.sendReq(req);
                break;
        }
    }


    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void onLoginSuccess(BaseModel<UserEntity> response) {
        // The same UserEntity is saved, supplies the analytics id and is posted on EventBus, where
        // subscribers such as KcDetailsActivity.onVipEvent check VIP state again.
        SPTool.putUserEntity(mContext, response.getData());
        App.setmUser();
        MobclickAgent.onProfileSignIn(response.getData().getId());
        EventBus.getDefault().post(response.getData());
        onBackPressed();
    }

    @Override
    public void onLoginFailure(String message) {
        showToast(message);
    }

    @Override
    public void onSendCodeSuccess(BaseModel<String> response) {
        showToast("验证码已发送");
        // The button stays disabled while CodeCount runs. It is created once with 60000 ms and
        // 1000 ms and restarted on each later success.
        sendCode.setEnabled(false);
        if (codeCount == null) {
            codeCount = new CodeCount(60000L, 1000L, sendCode);
        }
        codeCount.start();
    }

    @Override
    public void onSendCodeFailure(String message) {
        showToast(message);
        // The view may already be unbound when a late reply arrives, so the reset happens only
        // while it exists.
        if (sendCode != null) {
            sendCode.setEnabled(true);
            sendCode.setText("重新发送");
        }
    }

    @Override
    public void onSendCodeStart() {
        sendCode.setText("发送中...");
    }

    @Override
    public void onValidCodeSuccess(BaseModel<String> response) {
    }

    @Override
    public void onValidCodeFailure(String message) {
        // A rejected code also resets the send button so that a new code can be requested.
        showToast(message);
        if (sendCode != null) {
            sendCode.setEnabled(true);
            sendCode.setText("重新发送");
        }
    }

    @Override
    public void getAccessTokenSuccess(WXSecond response) {

    }

    @Override
    public void getAccessTokenFailure(String msg) {
        showToast(msg);
    }

    @Override
    public void getUserInfoSuccess(WXInfo info) {
        mWXInfo = info;
        // loginWx reads the openid, nickname and avatar stored here through the getters below.
        getMvpPresenter().loginWx();
    }

    @Override
    public void getUserInfoFailure(String msg) {
        showToast(msg);
    }


    @Override
    public String getAccount() {
        return etPhone.getText().toString().trim();
    }

    @Override
    public String getCode() {
        return etCode.getText().toString().trim();
    }

    @Override
    public String getOpenId() {
        // Empty string until getUserInfoSuccess has stored a WeChat profile.
        return mWXInfo != null ? mWXInfo.getOpenid() : "";
    }

    @Override
    public String getNickname() {
        return mWXInfo != null ? mWXInfo.getNickname() : "";
    }

    @Override
    public String getAvatar() {
        return mWXInfo != null ? mWXInfo.getHeadimgurl() : "";
    }

    @Subscribe
    public void onWXEvent(WXEvent event) {
        // Only a login code (type 3) goes to getAccessToken; a failure or share result is shown.
        if (event.getType() != 3) {
            showToast(event.getMsg());
            return;
        }
        getMvpPresenter().getAccessToken(event.getMsg());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer touches sendCode after the activity is destroyed.
        if (codeCount != null) {
            codeCount.cancel();
        }
        if (api != null) {
            // Unregisters from WeChat and drops the handle.
            api.unregisterApp();
            api = null;
        }
    }
}
