package com.fenvorix.czk.mvp.details;

import com.fenvorix.czk.base.BaseModel;
import com.fenvorix.czk.model.KcKsInfo;

/**
 * The course detail screen: the course and a page of its lessons.
 */
public interface KcDetailsView {
    void getPlayListSuccess(BaseModel<KcKsInfo> response);

    void getPlayListFailure(String message);

    /** The course id. */
    String getPid();
}
