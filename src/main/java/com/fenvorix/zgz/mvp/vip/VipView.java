/*
 * Callbacks of the VIP screen; failures arrive as message strings, and an empty plan list reaches
 * getVipListFailure as ApiCallback.DATA_EMPTY.
 */
package com.fenvorix.zgz.mvp.vip;

import com.fenvorix.zgz.base.BaseModel;
import com.fenvorix.zgz.model.UserEntity;
import com.fenvorix.zgz.model.VipInfo;
import com.fenvorix.zgz.model.WxPayModel;

import java.util.List;

/**
 * des:VIP
 */
public interface VipView {
    void onPayVipSuccess(BaseModel<WxPayModel> data);

    void onPayVipFailure(String error);

    void getUserInfoSuccess(BaseModel<UserEntity> data);

    void getUserInfoFailure(String error);

    void getVipListSuccess(BaseModel<List<VipInfo>> data);

    void getVipListFailure(String error);
}
