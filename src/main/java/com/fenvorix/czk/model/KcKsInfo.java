package com.fenvorix.czk.model;

import com.fenvorix.czk.base.BasePage;

/**
 * A course with one page of its lessons.
 */
public class KcKsInfo {
    private KbInfo course;
    private BasePage<KsInfo> classHourList;

    public KbInfo getCourse() {
        return course;
    }

    public BasePage<KsInfo> getClassHourList() {
        return classHourList;
    }
}
