/*
 * Carries a pay order exactly as the backend's JSON gives it, so every field name must keep
 * matching its key.
 */
package com.fenvorix.czk.model;

import com.google.gson.annotations.SerializedName;

/**
 * A WeChat pay order signed by the backend, passed to WeChat as is.
 */
public class WxPayModel {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * package is a Java keyword, so the JSON key package is mapped to packageValue and read back
     * through getPackage.
     */
    @SerializedName("package")
    private String packageValue;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackage() {
        return packageValue;
    }

    public String getSign() {
        return sign;
    }
}
