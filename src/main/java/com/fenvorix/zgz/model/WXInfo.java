/*
 * Profile parsed by Gson from WeChat's user-info JSON; the field names match its keys, so renaming
 * them breaks parsing.
 */
package com.fenvorix.zgz.model;

/**
 * A WeChat user's profile.
 */
public class WXInfo {
    private String openid;
    private String nickname;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
