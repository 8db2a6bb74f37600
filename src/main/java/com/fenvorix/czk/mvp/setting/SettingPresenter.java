/*
 * Sends the logout and account-cancel requests, each carrying the stored token, and routes each
 * reply to the matching pair of settings view callbacks.
 */
package com.fenvorix.czk.mvp.setting;

import com.google.gson.reflect.TypeToken;
import com.fenvorix.czk.base.BaseModel;
import com.fenvorix.czk.mvp.Api;

/**
 * Logs the user out or cancels the account.
 */
public class SettingPresenter {
    private final SettingView view;

    public SettingPresenter(SettingView view) {
        this.view = view;
    }

    public void logout() {
        // Same call shape as cancelLink; only the path and the callbacks differ.
        Api.post("user/logout", false, new TypeToken<BaseModel<String>>() {
        }.getType(), view::onLogoutSuccess, view::onLogoutFailure, "token", Api.token());
    }

    public void cancelLink() {
        Api.post("user/cancel", false, new TypeToken<BaseModel<String>>() {
        }.getType(), view::onCancelLinkSuccess, view::onCancelLinkFailure, "token", Api.token());
    }
}
