/*
 * WeChat's access-token answer. The field names mirror the JSON keys, and only the token and
 * openid, which the user info request needs, have getters.
 */
package com.fenvorix.czk.model;

/**
 * The WeChat access-token answer.
 */
public class WXSecond {
    private String access_token;
    private long expires_in;
    private String refresh_token;
    private String openid;
    private String scope;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
