/*
 * Carries a single mutable string key as an event payload, set either through the constructor or
 * through the setter.
 */
package com.fenvorix.czk.event;

public class MSearchEvent {
    private String mkey;

    public MSearchEvent() {
    }

    public MSearchEvent(String mkey) {
        this.mkey = mkey;
    }

    public String getMkey() {
        return mkey;
    }

    public void setMkey(String mkey) {
        this.mkey = mkey;
    }
}
