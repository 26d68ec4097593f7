/*
 * Results for the course list; an empty child list or an empty course page comes to the failure
 * method as ApiCallback.DATA_EMPTY.
 */
package com.fenvorix.zgz.mvp.kc_list;

import com.fenvorix.zgz.base.BaseModel;
import com.fenvorix.zgz.base.BasePage;
import com.fenvorix.zgz.model.KbInfo;
import com.fenvorix.zgz.model.NjInfo;

import java.util.List;

/**
 * des:课程列表
 */
public interface KcListView {
    void getKcListSuccess(BaseModel<List<NjInfo>> baseModel);

    void getKcListFailure(String baseError);

    void getKbListSuccess(BaseModel<BasePage<KbInfo>> baseModel);

    void getKbListFailure(String baseError);
}
