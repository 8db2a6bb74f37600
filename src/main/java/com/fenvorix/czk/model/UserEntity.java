package com.fenvorix.czk.model;

/**
 * The signed-in user. loginType: 1 phone, 2 WeChat; vip: 0 none, 1 timed, 2 permanent. An empty
 * instance (no id) stands for "signed out".
 */
public class UserEntity {
    private String id;
    private String token;
    private String account;
    private String nickname;
    private String avatar;
    private int loginType;
    private int vip;
    private boolean isVip;
    private String vipEndTime;

    public UserEntity() {
    }

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getAccount() {
        return account;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getLoginType() {
        return loginType;
    }

    public int getVip() {
        return vip;
    }

    public boolean isVip() {
        return isVip;
    }

    public String getVipEndTime() {
        return vipEndTime;
    }
}
