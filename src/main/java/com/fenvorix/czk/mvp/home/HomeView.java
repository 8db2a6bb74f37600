/*
 * Callbacks that HomePresenter calls on the main thread, one success and one failure per request.
 * A failure receives either a message or Api.DATA_EMPTY.
 */
package com.fenvorix.czk.mvp.home;

import com.fenvorix.czk.base.BaseModel;
import com.fenvorix.czk.base.BasePage;
import com.fenvorix.czk.model.BannerInfo;
import com.fenvorix.czk.model.KbInfo;

import java.util.List;

/**
 * The home page: banners and hot courses.
 */
public interface HomeView {
    void getBannerListSuccess(BaseModel<List<BannerInfo>> bean);

    void getBannerListFailure(String msg);

    void getKbListSuccess(BaseModel<BasePage<KbInfo>> bean);

    void getKbListFailure(String msg);
}
