/*
 * Holds a payment result as a string code plus two int values, payState and payMsg, each read and
 * written through plain getters and setters.
 */
package com.fenvorix.zgz.event;

/**
 * des:微信支付结果回调
 */
public class WXPayResult {
    private String code;
    private int payState;
    private int payMsg;

    public WXPayResult() {

    }

    public WXPayResult(String code){

    }

    /**
     * Sets only the two int fields, so code stays null until setCode is called.
     */
    public WXPayResult(int payState, int payMsg) {
        this.payState = payState;
        this.payMsg = payMsg;
    }

    public int getPayState() {
        return payState;
    }

    public void setPayState(int payState) {
        this.payState = payState;
    }

    public int getPayMsg() {
        return payMsg;
    }

    public void setPayMsg(int payMsg) {
        this.payMsg = payMsg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
