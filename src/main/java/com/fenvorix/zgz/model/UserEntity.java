/*
 * Parsed from the login and user-info answers; a new instance has a null id and token, which
 * BaseActivity.isLogin and the ApiClient header step both treat as signed out.
 */
package com.fenvorix.zgz.model;

/**
 * The signed-in user; a new instance is the signed-out user.
 */
public class UserEntity {
    private String id;
    private String account;
    private String nickname;
    private String avatar;
    private int loginType;
    private boolean isVip;
    private int vip;
    private String vipEndTime;
    /**
     * Sent back as the "token" request header on app API calls whenever it is not empty.
     */
    private String token;

    public String getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getLoginType() {
        return loginType;
    }

    public boolean isVip() {
        return isVip;
    }

    public int getVip() {
        return vip;
    }

    public String getVipEndTime() {
        return vipEndTime;
    }

    public String getToken() {
        return token;
    }
}
