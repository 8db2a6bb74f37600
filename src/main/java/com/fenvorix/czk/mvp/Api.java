package com.fenvorix.czk.mvp;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.utils.HttpUtils;
import com.fenvorix.czk.App;
import com.fenvorix.czk.base.BaseModel;
import com.fenvorix.czk.base.BasePage;
import com.fenvorix.czk.ui.aty.LoginActivity;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The presenters' requests: OkHttp POST forms to the backend (Gson into BaseModel) and WeChat GETs;
 * every answer or failure message reaches its handler on the main thread.
 */
public final class Api {
    public static final String BASE_URL = "http://app.example/appManage/app/";
    public static final String DATA_EMPTY = "com.fenvorix.czk.DATA_EMPTY";
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();

    /** Receives an answer or a failure message. */
    public interface Answer<T> {
        void on(T t);
    }

    /** Tells an answer's failure message, or null when it is a success. */
    private interface Check<M> {
        String error(JsonObject json, M model);
    }

    private Api() {
    }

    /** Posts the form (name, value, name, value...) to BASE_URL + path; empty data is a failure. */
    public static <T> void post(String path, Type type, Answer<BaseModel<T>> ok, Answer<String> fail, String... form) {
        post(path, true, type, ok, fail, form);
    }

    /** As above; with needData false any 200 is a success (answers whose data is ""). */
    public static <T> void post(String path, final boolean needData, Type type, Answer<BaseModel<T>> ok,
                                Answer<String> fail, String... form) {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1] == null ? "" : form[i + 1]);
        }
        Request request = new Request.Builder().url(BASE_URL + path).post(body.build()).build();
        send(request, type, ok, fail, (json, model) -> error(model, needData));
    }

    /** GETs a WeChat answer into type; an errcode other than 0 is a failure with its errmsg. */
    public static <T> void get(String url, Type type, Answer<T> ok, Answer<String> fail) {
        send(new Request.Builder().url(url).build(), type, ok, fail, (json, model) ->
                json.has("errcode") && json.get("errcode").getAsInt() != 0 ? json.get("errmsg").getAsString() : null);
    }

    /** The signed-in user's token. */
    public static String token() {
        return App.getmUser().getToken();
    }

    private static String error(BaseModel<?> model, boolean needData) {
        if (model.getCode() == 401) {
            final String msg = model.getMsg();
            HttpUtils.runOnUiThread(() -> App.getInstance().startActivity(new Intent(App.getInstance(), LoginActivity.class)
                    .putExtra("login_again", msg).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
            return msg;
        }
        if (model.getCode() != 200) {
            return model.getMsg();
        }
        Object data = model.getData();
        if (data instanceof BasePage) {
            data = ((BasePage<?>) data).getList();
        }
        boolean empty = data == null || data instanceof List && ((List<?>) data).isEmpty();
        return needData && empty ? DATA_EMPTY : null;
    }

    private static <M> void send(Request request, final Type type, final Answer<M> ok, final Answer<String> fail,
                                 final Check<M> check) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                HttpUtils.runOnUiThread(() -> fail.on(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                M model = null;
                String error;
                try {
                    JsonObject json = GSON.fromJson(response.body().string(), JsonObject.class);
                    if (json == null) {
                        error = DATA_EMPTY;
                    } else {
                        model = GSON.fromJson(json, type);
                        error = check.error(json, model);
                    }
                } catch (Exception e) {
                    error = e.getMessage() != null ? e.getMessage() : e.toString();
                }
                final M answer = model;
                final String message = error;
                HttpUtils.runOnUiThread(() -> {
                    if (message == null) {
                        ok.on(answer);
                    } else {
                        fail.on(message);
                    }
                });
            }
        });
    }
}
