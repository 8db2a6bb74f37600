/*
 * Backs the VIP screen: it fetches the plans, asks for a WeChat pay order for a chosen plan and
 * reloads the user. The last two requests send the stored token, and each reply goes to the
 * VipView callback pair matching its request.
 */
package com.fenvorix.czk.mvp.vip;

import com.google.gson.reflect.TypeToken;
import com.fenvorix.czk.base.BaseModel;
import com.fenvorix.czk.model.UserEntity;
import com.fenvorix.czk.model.VipInfo;
import com.fenvorix.czk.model.WxPayModel;
import com.fenvorix.czk.mvp.Api;

import java.util.List;

/**
 * Loads the VIP plans, creates a WeChat pay order and reloads the user.
 */
public class VipPresenter {
    private final VipView view;

    public VipPresenter(VipView view) {
        this.view = view;
    }

    public void getVipList() {
        Api.post("vip/list", new TypeToken<BaseModel<List<VipInfo>>>() {
        }.getType(), view::getVipListSuccess, view::getVipListFailure);
    }

    public void onPay(String vipId) {
        Api.post("vip/pay", new TypeToken<BaseModel<WxPayModel>>() {
        }.getType(), view::onPayVipSuccess, view::onPayVipFailure, "token", Api.token(), "vipId", vipId);
    }

    /**
     * Fetches the user for the current token, which the view uses to show the user after paying.
     */
    public void getUserInfo() {
        Api.post("user/info", new TypeToken<BaseModel<UserEntity>>() {
        }.getType(), view::getUserInfoSuccess, view::getUserInfoFailure, "token", Api.token());
    }
}
