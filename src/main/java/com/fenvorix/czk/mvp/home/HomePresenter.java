/*
 * Runs the home page's two independent requests and routes each answer, on the main thread, to the
 * matching success or failure callback of the view.
 */
package com.fenvorix.czk.mvp.home;

import com.google.gson.reflect.TypeToken;
import com.fenvorix.czk.base.BaseModel;
import com.fenvorix.czk.base.BasePage;
import com.fenvorix.czk.model.BannerInfo;
import com.fenvorix.czk.model.KbInfo;
import com.fenvorix.czk.mvp.Api;

import java.util.List;

/**
 * Loads the home page's banners and hot courses (all subjects, first page).
 */
public class HomePresenter {
    private final HomeView view;

    public HomePresenter(HomeView view) {
        this.view = view;
    }

    public void getBannerList() {
        // An empty banner list counts as empty data, so it arrives at getBannerListFailure as
        // Api.DATA_EMPTY instead of as a success.
        Api.post("banner/list", new TypeToken<BaseModel<List<BannerInfo>>>() {
        }.getType(), view::getBannerListSuccess, view::getBannerListFailure);
    }

    public void getKbList() {
        // Api looks inside the page, so a page whose list is empty also goes to getKbListFailure
        // as Api.DATA_EMPTY.
        Api.post("course/list", new TypeToken<BaseModel<BasePage<KbInfo>>>() {
        }.getType(), view::getKbListSuccess, view::getKbListFailure, "kcId", "", "key", "", "pageNo", "1");
    }
}
