/*
 * Loads the VIP plans, asks the server for a pay pre-order of one plan and reloads the user, each
 * answering its own view methods.
 */
package com.fenvorix.zgz.mvp.vip;

import com.fenvorix.zgz.base.BasePresenter;

/**
 * des:VIP 套餐、微信预下单、刷新用户信息
 */
public class VipPresenter extends BasePresenter<VipView> {
    public VipPresenter(VipView view) {
        super(view);
    }

    public void getVipList() {
        call(api().vipList(), view::getVipListSuccess, view::getVipListFailure);
    }

    public void onPay(String vipId) {
        call(api().pay(vipId), view::onPayVipSuccess, view::onPayVipFailure);
    }

    public void getUserInfo() {
        call(api().userInfo(), view::getUserInfoSuccess, view::getUserInfoFailure);
    }
}
