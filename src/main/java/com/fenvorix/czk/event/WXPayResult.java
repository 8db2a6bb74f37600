/*
 * Holds a payment outcome as two integer codes plus a string code, each of which can be read and
 * written through its getter and setter.
 */
package com.fenvorix.czk.event;

public class WXPayResult {
    private int payState;
    private int payMsg;
    private String code;

    public WXPayResult() {
    }

    public WXPayResult(String code) {
    }

    /**
     * Sets only the two integer fields, so code stays null here.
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
