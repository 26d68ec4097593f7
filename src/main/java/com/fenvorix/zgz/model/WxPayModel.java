/*
 * Fields of a WeChat Pay pre-order from the pay answer, all kept as the strings the server sends.
 */
package com.fenvorix.zgz.model;

import com.google.gson.annotations.SerializedName;

/**
 * A WeChat Pay pre-order from the server.
 */
public class WxPayModel {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String sign;
    private String noncestr;
    private String timestamp;
    /**
     * package is a Java keyword, so the field has another name and this maps it to the JSON key
     * "package".
     */
    @SerializedName("package")
    private String packageValue;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackage() {
        return packageValue;
    }
}
