/*
 * What the records screen implements: list and delete results, plus the filters the presenter
 * reads.
 */
package com.fenvorix.zgz.mvp.collection;

import com.fenvorix.zgz.base.BaseModel;
import com.fenvorix.zgz.base.BasePage;
import com.fenvorix.zgz.model.KbInfo;

/**
 * des:收藏 / 学习记录
 */
public interface CollectionView {
    void onDeleteSuccess(BaseModel<String> objectBaseModel);

    void onDeleteFailure(String message);

    /**
     * An empty page arrives at getScListFailure as ApiCallback.DATA_EMPTY, not here.
     */
    void getScListSuccess(BaseModel<BasePage<KbInfo>> basePageBaseModel);

    void getScListFailure(String message);

    String getCreatedate();

    String getType();

    String getRecordType();
}
