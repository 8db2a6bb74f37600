/*
 * Backs the course page's three-level drill-down: grades, then the subjects of a chosen grade,
 * then one page of a subject's courses filtered by a search key. Each call posts to its own path
 * and routes the parsed reply to the matching view callbacks.
 */
package com.fenvorix.czk.mvp.video;

import com.google.gson.reflect.TypeToken;
import com.fenvorix.czk.base.BaseModel;
import com.fenvorix.czk.base.BasePage;
import com.fenvorix.czk.model.KbInfo;
import com.fenvorix.czk.model.NjInfo;
import com.fenvorix.czk.mvp.Api;

import java.util.List;

/**
 * Loads the grades, a grade's subjects and a page of a subject's courses.
 */
public class VideoKcPresenter {
    private final VideoKcView view;

    public VideoKcPresenter(VideoKcView view) {
        this.view = view;
    }

    public void getNjList() {
        Api.post("grade/list", new TypeToken<BaseModel<List<NjInfo>>>() {
        }.getType(), view::getNjListSuccess, view::getNjListFailure);
    }

    public void getKcList(String njId) {
        // Subjects are parsed into the same NjInfo shape as grades.
        Api.post("subject/list", new TypeToken<BaseModel<List<NjInfo>>>() {
        }.getType(), view::getKcListSuccess, view::getKcListFailure, "njId", njId);
    }

    public void getKbList(String kcId, String key, int pageNo) {
        // The page number is sent as text, so 2 becomes "2".
        Api.post("course/list", new TypeToken<BaseModel<BasePage<KbInfo>>>() {
        }.getType(), view::getKbListSuccess, view::getKbListFailure, "kcId", kcId, "key", key, "pageNo", pageNo + "");
    }
}
