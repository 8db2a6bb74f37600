package com.fenvorix.czk.mvp.setting;

import com.fenvorix.czk.base.BaseModel;

/**
 * The settings screen: logout and account cancel.
 */
public interface SettingView {
    void onLogoutSuccess(BaseModel<String> model);

    void onLogoutFailure(String message);

    void onCancelLinkSuccess(BaseModel<String> model);

    void onCancelLinkFailure(String message);
}
