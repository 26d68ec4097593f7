/*
 * Holds its view and starts requests on the app API; call enqueues a request whose answer reaches
 * the view's success or failure method through ApiCallback, on the main thread.
 */
package com.fenvorix.zgz.base;

import com.fenvorix.zgz.net.ApiCallback;
import com.fenvorix.zgz.net.ApiClient;
import com.fenvorix.zgz.net.ApiService;

import retrofit2.Call;

/**
 * des:Presenter 基类，持有 View 并发起请求
 */
public class BasePresenter<V> {
    protected final V view;

    public BasePresenter(V view) {
        this.view = view;
    }

    protected ApiService api() {
        return ApiClient.api();
    }

    protected <T> void call(Call<T> call, ApiCallback.Ok<T> ok, ApiCallback.Fail fail) {
        call.enqueue(new ApiCallback<>(ok, fail));
    }
}
