package com.fenvorix.czk.model.third_party;

/**
 * An exam of the question bank; exam_type is its star rating, addtime unix seconds.
 */
public class ExamInfo {
    private int id;
    private String exam_name;
    private int exam_type;
    private int study_num;
    private String cate;
    private long addtime;

    public int getId() {
        return id;
    }

    public String getExam_name() {
        return exam_name;
    }

    public int getExam_type() {
        return exam_type;
    }

    public int getStudy_num() {
        return study_num;
    }

    public String getCate() {
        return cate;
    }

    public long getAddtime() {
        return addtime;
    }
}
