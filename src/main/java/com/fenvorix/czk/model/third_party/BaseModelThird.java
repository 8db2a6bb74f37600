package com.fenvorix.czk.model.third_party;

/**
 * The envelope of the question bank's answers: code "1" = success.
 */
public class BaseModelThird<T> {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
