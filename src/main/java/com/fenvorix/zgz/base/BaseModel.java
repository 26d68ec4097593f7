/*
 * Envelope of the app server's answers: a status code, a message and the typed data payload.
 */
package com.fenvorix.zgz.base;

/**
 * des:服务器返回的统一结构（code 200 成功，401 登录过期）
 */
public class BaseModel<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
