/*
 * Callbacks and input getters for the login screen's presenter. Each request (send code, validate
 * code, login, WeChat access token, WeChat user info) has a success method that gets the parsed
 * reply and a failure method that gets a message, and the getters supply the account, code and
 * WeChat profile fields.
 */
package com.fenvorix.czk.mvp.login;

import com.fenvorix.czk.base.BaseModel;
import com.fenvorix.czk.model.UserEntity;
import com.fenvorix.czk.model.WXInfo;
import com.fenvorix.czk.model.WXSecond;

/**
 * The login screen: SMS code login and WeChat login.
 */
public interface LoginView {
    void onSendCodeStart();

    void onSendCodeSuccess(BaseModel<String> response);

    void onSendCodeFailure(String message);

    void onValidCodeSuccess(BaseModel<String> response);

    void onValidCodeFailure(String message);

    void onLoginSuccess(BaseModel<UserEntity> response);

    void onLoginFailure(String message);

    void getAccessTokenSuccess(WXSecond response);

    void getAccessTokenFailure(String msg);

    void getUserInfoSuccess(WXInfo info);

    void getUserInfoFailure(String msg);

    String getAccount();

    String getCode();

    String getOpenId();

    String getNickname();

    String getAvatar();
}
