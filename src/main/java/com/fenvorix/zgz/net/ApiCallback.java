/*
 * Adapts a Retrofit callback to two lambdas so each answer ends in exactly one ok or fail call.
 * Raw WeChat JSON and the app's BaseModel envelope are judged by separate rules.
 */
package com.fenvorix.zgz.net;

import android.content.Context;
import android.content.Intent;

import com.fenvorix.zgz.App;
import com.fenvorix.zgz.base.BaseModel;
import com.fenvorix.zgz.base.BasePage;
import com.fenvorix.zgz.ui.aty.LoginActivity;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * des:统一回调：空列表 -> DATA_EMPTY，401 -> 重新登录，其他错误 -> 服务器消息；微信接口的 errcode 也算失败
 */
public class ApiCallback<T> implements Callback<T> {
    /**
     * Passed to fail in place of a message, so views can tell an empty result from an error.
     */
    public static final String DATA_EMPTY = "com.fenvorix.zgz.DATA_EMPTY";

    public interface Ok<T> {
        void on(T t);
    }

    public interface Fail {
        void on(String msg);
    }

    private final Ok<T> ok;
    private final Fail fail;

    public ApiCallback(Ok<T> ok, Fail fail) {
        this.ok = ok;
        this.fail = fail;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        // Retrofit gives no body for a non-2xx answer, so an HTTP 500 reports the network-error
        // text ending in 500.
        if (body == null) {
            fail.on("网络错误：" + response.code());
        } else if (body instanceof JsonObject) {
            JsonObject json = (JsonObject) body;
            if (json.has("errcode")) {
                fail.on(json.get("errmsg").getAsString());
            } else {
                ok.on(body);
            }
        } else {
            // Every ApiService call answers JsonObject or BaseModel, so for them this cast holds.
            BaseModel<?> model = (BaseModel<?>) body;
            Object data = model.getData();
            if (data instanceof BasePage) {
                // Paged data is judged by its list: a 200 page with no items goes to DATA_EMPTY.
                data = ((BasePage<?>) data).getList();
            }
            if (model.getCode() == 200) {
                if (data instanceof List && ((List<?>) data).isEmpty()) {
                    fail.on(DATA_EMPTY);
                } else {
                    ok.on(body);
                }
            } else if (model.getCode() == 401) {
                Context context = App.getInstance();
                // The application context is not an activity, so Android needs NEW_TASK to start
                // one from it.
                context.startActivity(new Intent(context, LoginActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("login_again", model.getMsg()));
                fail.on(model.getMsg());
            } else {
                fail.on(model.getMsg());
            }
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        fail.on("网络错误：" + t.getMessage());
    }
}
