/*
 * Receives the category tree; an empty tree arrives on failure as ApiCallback.DATA_EMPTY.
 */
package com.fenvorix.zgz.mvp.nj_chose;

import com.fenvorix.zgz.base.BaseModel;
import com.fenvorix.zgz.model.NjBean;

import java.util.List;

/**
 * des:分类
 */
public interface NjChoseView {
    void getNjListSuccess(BaseModel<List<NjBean>> njListModel);

    void getNjListFailure(String message);
}
