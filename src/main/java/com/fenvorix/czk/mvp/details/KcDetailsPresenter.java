/*
 * Asks the backend for one course with a page of its lessons, using the course id the view
 * supplies, and answers through the view's callbacks.
 */
package com.fenvorix.czk.mvp.details;

import com.google.gson.reflect.TypeToken;
import com.fenvorix.czk.base.BaseModel;
import com.fenvorix.czk.model.KcKsInfo;
import com.fenvorix.czk.mvp.Api;

/**
 * Loads the view's course with a page of its lessons.
 */
public class KcDetailsPresenter {
    private final KcDetailsView view;

    public KcDetailsPresenter(KcDetailsView view) {
        this.view = view;
    }

    public void getPlayList(int pageNo) {
        // data is a KcKsInfo, not a page, so only missing data counts as DATA_EMPTY. A course with
        // no lessons still reaches getPlayListSuccess.
        Api.post("course/detail", new TypeToken<BaseModel<KcKsInfo>>() {
        }.getType(), view::getPlayListSuccess, view::getPlayListFailure, "pId", view.getPid(), "pageNo", pageNo + "");
    }
}
