package com.fenvorix.czk.model;

/**
 * A grade or a subject.
 */
public class NjInfo {
    private String id;
    private String cname;

    public String getId() {
        return id;
    }

    public String getCname() {
        return cname;
    }
}
