/*
 * WeChat's user info answer as Gson maps it. The field names match the JSON keys, so renaming them
 * breaks the mapping.
 */
package com.fenvorix.czk.model;

/**
 * The WeChat user info answer.
 */
public class WXInfo {
    private String openid;
    private String nickname;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
