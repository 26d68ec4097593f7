/*
 * Fetches one course with its lessons by id and hands the answer or error message to the view.
 */
package com.fenvorix.zgz.mvp.kc_details;

import com.fenvorix.zgz.base.BasePresenter;

/**
 * des:课程详情
 */
public class KcDetailsPresenter extends BasePresenter<KcDetailsView> {
    public KcDetailsPresenter(KcDetailsView view) {
        super(view);
    }

    public void getKcDetail(String id) {
        call(api().courseDetail(id), view::getKcDetailSuccess, view::getKcDetailFailure);
    }
}
