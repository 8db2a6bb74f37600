/*
 * A lesson as Gson reads it from the course detail answer. id has no getter, and a missing playNum
 * reads as 0.
 */
package com.fenvorix.czk.model;

/**
 * A lesson of a course.
 */
public class KsInfo {
    private String id;
    private String vname;
    private String address;
    private int playNum;

    public String getVname() {
        return vname;
    }

    public String getAddress() {
        return address;
    }

    public int getPlayNum() {
        return playNum;
    }
}
