/*
 * Loads a node's child categories and one page of courses; a null key is left out of the course
 * query by Retrofit.
 */
package com.fenvorix.zgz.mvp.kc_list;

import com.fenvorix.zgz.base.BasePresenter;

/**
 * des:子分类和分页课程（可搜索）
 */
public class KcListPresenter extends BasePresenter<KcListView> {
    public KcListPresenter(KcListView view) {
        super(view);
    }

    public void getKcList(String kcId) {
        call(api().categoryChildren(kcId), view::getKcListSuccess, view::getKcListFailure);
    }

    public void getKbList(String kbId, String key, int pageNo) {
        call(api().courseList(kbId, key, pageNo), view::getKbListSuccess, view::getKbListFailure);
    }
}
