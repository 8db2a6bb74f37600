package com.fenvorix.czk.base;

/**
 * The envelope of every backend answer: code 200 = success, 401 = session ended.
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
