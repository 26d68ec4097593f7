/*
 * Fetches the whole category tree in one request; children come nested in each NjBean.
 */
package com.fenvorix.zgz.mvp.nj_chose;

import com.fenvorix.zgz.base.BasePresenter;

/**
 * des:分类树
 */
public class NjChosePresenter extends BasePresenter<NjChoseView> {
    public NjChosePresenter(NjChoseView view) {
        super(view);
    }

    public void getNjList() {
        call(api().categoryTree(), view::getNjListSuccess, view::getNjListFailure);
    }
}
