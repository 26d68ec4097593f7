/*
 * Starts the banner and course-section requests; they run independently, each answering its own
 * pair of view methods.
 */
package com.fenvorix.zgz.mvp.home;

import com.fenvorix.zgz.base.BasePresenter;

/**
 * des:首页：轮播图和课程
 */
public class HomePresenter extends BasePresenter<HomeView> {
    public HomePresenter(HomeView view) {
        super(view);
    }

    public void getBannerList() {
        call(api().bannerList(), view::getBannerListSuccess, view::getBannerListFailure);
    }

    public void getZgzList() {
        call(api().homeList(), view::getZgzListSuccess, view::getZgzListFailure);
    }
}
