/*
 * Lists and deletes saved records; the type, record type and date filters are read from the view
 * at each call.
 */
package com.fenvorix.zgz.mvp.collection;

import com.fenvorix.zgz.base.BasePresenter;

/**
 * des:收藏 / 学习记录列表与删除
 */
public class CollectionPresenter extends BasePresenter<CollectionView> {
    public CollectionPresenter(CollectionView view) {
        super(view);
    }

    public void getCollectionList(int pageNo) {
        call(api().recordList(view.getType(), view.getRecordType(), view.getCreatedate(), pageNo),
                view::getScListSuccess, view::getScListFailure);
    }

    public void deleteCollection(String id) {
        // The delete uses the same type the view gives for listing.
        call(api().deleteRecord(id, view.getType()), view::onDeleteSuccess, view::onDeleteFailure);
    }
}
