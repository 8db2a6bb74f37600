/*
 * Receives the course page's three request outcomes: each success gets the parsed reply and each
 * failure gets a message. Subjects arrive as NjInfo lists and courses as a BasePage of KbInfo.
 */
package com.fenvorix.czk.mvp.video;

import com.fenvorix.czk.base.BaseModel;
import com.fenvorix.czk.base.BasePage;
import com.fenvorix.czk.model.KbInfo;
import com.fenvorix.czk.model.NjInfo;

import java.util.List;

/**
 * The course page: grades, a grade's subjects and a subject's courses.
 */
public interface VideoKcView {
    void getNjListSuccess(BaseModel<List<NjInfo>> baseModel);

    void getNjListFailure(String msg);

    void getKcListSuccess(BaseModel<List<NjInfo>> baseModel);

    void getKcListFailure(String msg);

    void getKbListSuccess(BaseModel<BasePage<KbInfo>> baseModel);

    void getKbListFailure(String msg);
}
