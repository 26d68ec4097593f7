/*
 * Builds two Retrofit services lazily: the app API, which adds the signed-in token to each
 * request, and the WeChat API, which sends none. Both parse with Gson and post callbacks to the
 * main thread.
 */
package com.fenvorix.zgz.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.fenvorix.zgz.App;
import com.fenvorix.zgz.R;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * des:Retrofit 客户端；登录后请求头带 token，回调在主线程
 */
public final class ApiClient {
    private static ApiService api, wx;

    public static ApiService api() {
        if (api == null) {
            api = create(R.string.base_url, new OkHttpClient.Builder().addInterceptor(chain -> {
                // Read per request, so a token reloaded by App.setmUser applies without rebuilding
                // the client; an empty or null token leaves the request unchanged.
                String token = App.getmUser().getToken();
                Request request = chain.request();
                return chain.proceed(TextUtils.isEmpty(token) ? request : request.newBuilder().header("token", token).build());
            }).build());
        }
        return api;
    }

    public static ApiService wx() {
        if (wx == null) {
            wx = create(R.string.wx_base_url, new OkHttpClient());
        }
        return wx;
    }

    private static ApiService create(int urlRes, OkHttpClient client) {
        // Base URLs come from string resources, so App must be created before the first call.
        return new Retrofit.Builder().baseUrl(App.getInstance().getString(urlRes)).client(client)
                .callbackExecutor(r -> new Handler(Looper.getMainLooper()).post(r)).addConverterFactory(GsonConverterFactory.create())
                .build().create(ApiService.class);
    }
}
