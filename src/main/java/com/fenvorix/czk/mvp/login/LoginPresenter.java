package com.fenvorix.czk.mvp.login;

import com.google.gson.reflect.TypeToken;
import com.fenvorix.czk.base.BaseModel;
import com.fenvorix.czk.model.UserEntity;
import com.fenvorix.czk.model.WXInfo;
import com.fenvorix.czk.model.WXSecond;
import com.fenvorix.czk.mvp.Api;

/**
 * Sends the SMS code, logs in with phone and code, and logs in through WeChat (code, token, user
 * info, then the backend).
 */
public class LoginPresenter {
    private static final String WX = "http://api.weixin.qq.com/sns/";
    private final LoginView view;

    public LoginPresenter(LoginView view) {
        this.view = view;
    }

    public void sendCode() {
        view.onSendCodeStart();
        Api.post("user/sendCode", false, new TypeToken<BaseModel<String>>() {
        }.getType(), view::onSendCodeSuccess, view::onSendCodeFailure, "account", view.getAccount());
    }

    /** Logs in with the phone and the code; the user reaches onLoginSuccess. */
    public void validCode() {
        Api.post("user/login", new TypeToken<BaseModel<UserEntity>>() {
        }.getType(), view::onLoginSuccess, view::onValidCodeFailure, "account", view.getAccount(), "code", view.getCode());
    }

    /** Exchanges WeChat's code for a token, then fetches the WeChat user info. */
    public void getAccessToken(String code) {
        Api.get(WX + "oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=" + code
                + "&grant_type=authorization_code", WXSecond.class, (WXSecond second) -> {
            view.getAccessTokenSuccess(second);
            Api.get(WX + "userinfo?access_token=" + second.getAccess_token() + "&openid=" + second.getOpenid(),
                    WXInfo.class, view::getUserInfoSuccess, view::getUserInfoFailure);
        }, view::getAccessTokenFailure);
    }

    public void loginWx() {
        Api.post("user/wxLogin", new TypeToken<BaseModel<UserEntity>>() {
        }.getType(), view::onLoginSuccess, view::onLoginFailure,
                "openid", view.getOpenId(), "nickname", view.getNickname(), "avatar", view.getAvatar());
    }
}
