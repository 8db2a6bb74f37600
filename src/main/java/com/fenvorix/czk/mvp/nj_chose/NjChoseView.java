/*
 * Receives the grade list request's outcome: the parsed reply on success, a message on failure.
 */
package com.fenvorix.czk.mvp.nj_chose;

import com.fenvorix.czk.base.BaseModel;
import com.fenvorix.czk.model.NjInfo;

import java.util.List;

/**
 * The grade chooser.
 */
public interface NjChoseView {
    void getNjListSuccess(BaseModel<List<NjInfo>> njList);

    void getNjListFailure(String error);
}
