/*
 * Fetches the grade list and, for a given grade id, that grade's subjects, both as lists of
 * NjInfo, reporting each result through the view.
 */
package com.fenvorix.czk.mvp.item_bank;

import com.google.gson.reflect.TypeToken;
import com.fenvorix.czk.base.BaseModel;
import com.fenvorix.czk.model.NjInfo;
import com.fenvorix.czk.mvp.Api;

import java.util.List;

/**
 * Loads the grades and a grade's subjects for the question bank.
 */
public class ItemBankPresenter {
    private final ItemBankView view;

    public ItemBankPresenter(ItemBankView view) {
        this.view = view;
    }

    public void getNjList() {
        Api.post("grade/list", new TypeToken<BaseModel<List<NjInfo>>>() {
        }.getType(), view::getNjListSuccess, view::getNjListFailure);
    }

    public void getKcList(String njId) {
        // A null njId is posted as an empty value, and an empty subject list ends in
        // getKcListFailure with Api.DATA_EMPTY.
        Api.post("subject/list", new TypeToken<BaseModel<List<NjInfo>>>() {
        }.getType(), view::getKcListSuccess, view::getKcListFailure, "njId", njId);
    }
}
