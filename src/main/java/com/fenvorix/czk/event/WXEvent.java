package com.fenvorix.czk.event;

/**
 * A WeChat result: type 1 share failed, 2 login failed, 3 login code (msg), 4 share succeeded.
 */
public class WXEvent {
    private int type;
    private String msg;

    public WXEvent(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }
}
