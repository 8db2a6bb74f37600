/*
 * Keeps app-wide static state: the signed-in user and the video grade, both read back from SPTool
 * when the process starts and again whenever setmUser or setNjInfo is called. onCreate must set
 * instance before those reloads, because both pass it to SPTool as the context. The question-bank
 * grade is not cached and is read from SPTool on each call.
 */
package com.fenvorix.czk;

import android.app.Application;

import com.fenvorix.czk.model.NjInfo;
import com.fenvorix.czk.model.UserEntity;
import com.fenvorix.czk.utils.SPTool;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

/**
 * The application: holds the signed-in user (an empty UserEntity when signed out) and the chosen
 * grade, both reloaded from SPTool.
 */
public class App extends Application {

    private static App instance;
    /**
     * Starts as an empty user, and setmUser replaces a null from SPTool with a new empty one, so
     * getmUser never returns null.
     */
    private static UserEntity mUser = new UserEntity();
    private static NjInfo njInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        setmUser();
        setNjInfo();
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        // Registers the app id with the WeChat SDK at start-up.
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true).registerApp("YOUR_WECHAT_APP_ID");
    }

    public static App getInstance() {
        return instance;
    }

    public static UserEntity getmUser() {
        return mUser;
    }

    public static void setmUser() {
        UserEntity user = SPTool.getUserEntity(instance);
        mUser = user != null ? user : new UserEntity();
    }

    public static NjInfo getNjInfo() {
        return njInfo;
    }

    public static void setNjInfo() {
        njInfo = SPTool.getNjInfo(instance, "njInfo_video");
    }

    public static NjInfo getNjInfoItemBank() {
        return SPTool.getNjInfo(instance, "njInfo_item_bank");
    }
}
