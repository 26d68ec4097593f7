/*
 * Results for the home page; an empty banner or section list comes to the failure method as
 * ApiCallback.DATA_EMPTY.
 */
package com.fenvorix.zgz.mvp.home;

import com.fenvorix.zgz.base.BaseModel;
import com.fenvorix.zgz.model.BannerInfo;
import com.fenvorix.zgz.model.HomeKbBean;

import java.util.List;

/**
 * des:首页
 */
public interface HomeView {
    void getBannerListSuccess(BaseModel<List<BannerInfo>> data);

    void getBannerListFailure(String error);

    void getZgzListSuccess(BaseModel<List<HomeKbBean>> data);

    void getZgzListFailure(String error);
}
