/*
 * A banner parsed by Gson from the backend; of its two fields only showImg has a getter.
 */
package com.fenvorix.czk.model;

/**
 * A home-page banner.
 */
public class BannerInfo {
    private String id;
    private String showImg;

    public String getShowImg() {
        return showImg;
    }
}
