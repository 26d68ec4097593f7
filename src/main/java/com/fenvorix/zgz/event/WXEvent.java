package com.fenvorix.zgz.event;

/**
 * The code of a WeChat sign-in answer.
 */
public class WXEvent {
    private String msg;

    public WXEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
