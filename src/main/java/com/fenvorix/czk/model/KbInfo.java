/*
 * A course as Gson builds it from the backend's course answers, with read-only fields. Fields the
 * answer leaves out stay null, or 0 for num.
 */
package com.fenvorix.czk.model;

/**
 * A course.
 */
public class KbInfo {
    private String id;
    private String name;
    private String intro;
    private String img;
    private int num;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    public String getImg() {
        return img;
    }

    public int getNum() {
        return num;
    }
}
