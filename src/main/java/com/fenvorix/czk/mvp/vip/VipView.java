/*
 * Receives the VIP screen's three request outcomes: the plans, the pay order and the reloaded
 * user. Each has a failure callback that gets a message.
 */
package com.fenvorix.czk.mvp.vip;

import com.fenvorix.czk.base.BaseModel;
import com.fenvorix.czk.model.UserEntity;
import com.fenvorix.czk.model.VipInfo;
import com.fenvorix.czk.model.WxPayModel;

import java.util.List;

/**
 * The VIP screen: plans, paying, and the user after paying.
 */
public interface VipView {
    void getVipListSuccess(BaseModel<List<VipInfo>> data);

    void getVipListFailure(String error);

    void onPayVipSuccess(BaseModel<WxPayModel> data);

    void onPayVipFailure(String error);

    void getUserInfoSuccess(BaseModel<UserEntity> data);

    void getUserInfoFailure(String error);
}
