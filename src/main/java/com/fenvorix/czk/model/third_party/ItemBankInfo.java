package com.fenvorix.czk.model.third_party;

import java.util.List;

/**
 * One page of exams; count is the total on the server.
 */
public class ItemBankInfo {
    private int count;
    private List<ExamInfo> exam;

    public int getCount() {
        return count;
    }

    public List<ExamInfo> getExam() {
        return exam;
    }
}
