package com.fenvorix.czk.mvp.item_bank;

import com.fenvorix.czk.base.BaseModel;
import com.fenvorix.czk.model.NjInfo;

import java.util.List;

/**
 * The question bank page: grades and a grade's subjects.
 */
public interface ItemBankView {
    void getNjListSuccess(BaseModel<List<NjInfo>> model);

    void getNjListFailure(String message);

    void getKcListSuccess(BaseModel<List<NjInfo>> model);

    void getKcListFailure(String message);
}
