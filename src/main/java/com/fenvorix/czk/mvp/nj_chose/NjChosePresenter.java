/*
 * Requests the grade list and passes the parsed reply to the chooser view's success or failure
 * callback.
 */
package com.fenvorix.czk.mvp.nj_chose;

import com.google.gson.reflect.TypeToken;
import com.fenvorix.czk.base.BaseModel;
import com.fenvorix.czk.model.NjInfo;
import com.fenvorix.czk.mvp.Api;

import java.util.List;

/**
 * Loads the grades to choose from.
 */
public class NjChosePresenter {
    private final NjChoseView view;

    public NjChosePresenter(NjChoseView view) {
        this.view = view;
    }

    public void getNjList() {
        // The anonymous TypeToken subclass keeps the full generic reply type, which a plain class
        // literal would lose.
        Api.post("grade/list", new TypeToken<BaseModel<List<NjInfo>>>() {
        }.getType(), view::getNjListSuccess, view::getNjListFailure);
    }
}
