/*
 * Parsed from WeChat's token JSON; both values feed the user-info request.
 */
package com.fenvorix.zgz.model;

/**
 * WeChat's access-token answer.
 */
public class WXSecond {
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
