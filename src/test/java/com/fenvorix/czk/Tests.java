package com.fenvorix.czk;

import com.fenvorix.czk.model.UserEntity;
import com.fenvorix.czk.server.StandInServer;
import com.fenvorix.czk.ui.aty.MainActivity;
import com.fenvorix.czk.utils.SPTool;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The tests' shared helper: a user at the backend stand-in, and the main screen as a later run reaches it. */
public class Tests {

    /** Logs the phone in at the stand-in (VIP through a paid order for that plan unless vipId is null) and stores the user as the app does. */
    public static UserEntity login(String phone, String vipId) throws Exception {
        StandInServer server = StandInServer.start();
        post("user/sendCode", "account", phone);
        UserEntity user = post("user/login", "account", phone, "code", server.smsCode(phone));
        if (vipId != null) {
            post("vip/pay", "token", user.getToken(), "vipId", vipId);
            server.markPaid(server.lastPrepayId());
            user = post("user/info", "token", user.getToken());
        }
        SPTool.putUserEntity(RuntimeEnvironment.getApplication(), user);
        App.setmUser();
        return user;
    }

    /** Splash, then the main screen, as on any run after the first. */
    public static MainActivity main() throws Exception {
        SPTool.saveFirstLogin(RuntimeEnvironment.getApplication(), false);
        Host.launch();
        return (MainActivity) Host.next();
    }

    private static UserEntity post(String path, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        Request request = new Request.Builder().url("http://app.example/appManage/app/" + path).post(body.build()).build();
        JsonObject answer = new Gson().fromJson(new OkHttpClient().newCall(request).execute().body().string(), JsonObject.class);
        return answer.get("data").isJsonObject() ? new Gson().fromJson(answer.get("data"), UserEntity.class) : null;
    }
}
