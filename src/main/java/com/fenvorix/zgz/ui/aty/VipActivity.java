/*
 * Shows the VIP plans as a selectable list and runs a WeChat payment for the chosen plan. On start
 * it fills the list through the presenter. The pay button sends the selected plan's id to the
 * presenter to pre-create an order, and the signed fields it returns are handed to the WeChat SDK.
 * The payment outcome arrives later as a WXPayResult event. On success the presenter fetches the
 * updated user, who is saved and posted on EventBus, and then the screen closes. vipList and
 * selectPosition are shared by the adapter, the item click handler and the pay button.
 */
package com.fenvorix.zgz.ui.aty;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenvorix.zgz.App;
import com.fenvorix.zgz.R;
import com.fenvorix.zgz.base.BaseModel;
import com.fenvorix.zgz.base.BaseMvpActivity;
import com.fenvorix.zgz.event.WXPayResult;
import com.fenvorix.zgz.model.UserEntity;
import com.fenvorix.zgz.model.VipInfo;
import com.fenvorix.zgz.model.WxPayModel;
import com.fenvorix.zgz.mvp.vip.VipPresenter;
import com.fenvorix.zgz.mvp.vip.VipView;
import com.fenvorix.zgz.utils.SPTool;
import com.fenvorix.zgz.utils.SizeUtils;
import com.fenvorix.zgz.widget.transform.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VipActivity extends BaseMvpActivity<VipPresenter> implements VipView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvPay)
    TextView tvPay;

    /**
     * Created on the first payment and released in onDestroy, so the SDK is created and registered
     * once while the screen is open.
     */
    private IWXAPI api;
    /**
     * The same list object the adapter renders. It starts with one empty VipInfo so that the grid
     * and selectPosition 0 have an item before the server list arrives. It is cleared and refilled
     * in getVipListSuccess.
     */
    private List<VipInfo> vipList;
    private CommonAdapter<VipInfo> vipAdapter;
    /**
     * Index into vipList, used both for the highlighted item and for the plan id sent on pay. It
     * is not reset when the list is replaced.
     */
    private int selectPosition = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initPayState();
        // The list and adapter must exist before getVipList is called, because its success
        // callback writes into vipList and notifies vipAdapter.
        initRecyclerList();
        //请求VIP支付列表接口，初始化列表
        getMvpPresenter().getVipList();
    }

    private void initPayState() {
        // Only the label changes for a VIP user. Other users keep the label set in the layout.
        if (App.getmUser().isVip()) {
            tvPay.setText("立即续期");
        }
    }

    //适配vip列表
    private void initRecyclerList() {
        vipList = new ArrayList<>();
        vipList.add(new VipInfo());
        // Item spacing of 15 dp, converted to pixels, for a 3-span arrangement.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, SizeUtils.dp2px(15), true));
        recyclerView.setHasFixedSize(true);
        vipAdapter = new CommonAdapter<VipInfo>(mContext, R.layout.r_item_vip, vipList) {
            @Override
            protected void convert(ViewHolder holder, VipInfo item, int position) {
                holder.setText(R.id.tv_vip_type, item.getName());
                // The price gets the yuan suffix, so "98" shows as "98元". An empty or null price
                // shows nothing, which covers the empty starting item.
                holder.setText(R.id.tv_vip_price, TextUtils.isEmpty(item.getPrice()) ? "" :
                        (item.getPrice() + "元"));
                holder.setText(R.id.tv_vip_old_price, TextUtils.isEmpty(item.getPrice()) ? "" :
                        ("原价￥" + item.getOldPrice()));
                ((TextView) holder.getView(R.id.tv_vip_old_price)).getPaint().setStrikeThruText(true);
                LinearLayout linearLayout = holder.getView(R.id.ll_vip);
                // The item at selectPosition gets the selected background and the highlight color
                // on its type text and the vv view. Every other item is set back to the plain
                // background and white. The reset is needed because a recycled view keeps its
                // previous styling.
                if (selectPosition == position) {
                    linearLayout.setBackground(getResources().getDrawable(R.drawable.vip_bg_select));
                    holder.setTextColor(R.id.tv_vip_type, getResources().getColor(R.color.color_l_y));
                    holder.setBackgroundColor(R.id.vv, getResources().getColor(R.color.color_l_y));
                } else {
                    linearLayout.setBackground(getResources().getDrawable(R.drawable.vip_bg));
                    holder.setTextColor(R.id.tv_vip_type, getResources().getColor(R.color.white));
                    holder.setBackgroundColor(R.id.vv, getResources().getColor(R.color.white));
                }
            }
        };
        vipAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Tapping the item that is already selected does nothing. Any other tap rebinds
                // the whole list, so both the old and the new selection redraw.
                if (selectPosition == position) {
                    return;
                }
                selectPosition = position;
                vipAdapter.notifyDataSetChanged();

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(vipAdapter);
    }

    @OnClick(R.id.tvPay)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The plan id is read from vipList at selectPosition, so it is the plan currently
            // highlighted.
            case R.id.tvPay:
                //获取VIP列表点击立即购买
                if (isLogin()) {
                    //如果已登录，请求获取支付的签名（预生成订单）
                    getMvpPresenter().onPay(vipList.get(selectPosition).getId());
                } else {
                    //未登录，直接跳转登录界面
                    startActivity(LoginActivity.class);
                }
                break;
        }
    }

    @Override
    protected VipPresenter createPresenter() {
        return new VipPresenter(this);
    }

    @Override
    protected void setTitleBar() {

    }

    @Override
    public void onPayVipSuccess(BaseModel<WxPayModel> data) {
        //请求获取支付的签名（预生成订单）成功后，开始调起微信支付
        gotoWxPay(data.getData());
    }

    //使用微信SDK调用微信支付
    public void gotoWxPay(WxPayModel wxPayModel) {
        if (api == null) {
            // The same app id string is used both to create and to register the API.
            api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
            api.registerApp("YOUR_WECHAT_APP_ID");
        }
        PayReq request = new PayReq();
        // Every field of the request, including the signature, comes from the server's pre-order
        // response. The payment result is not returned here; it is posted later as a WXPayResult
        // event and handled in onWXPayResult.
        request.appId = wxPayModel.getAppid();
        request.partnerId = wxPayModel.getPartnerid();
        request.prepayId = wxPayModel.getPrepayid();
        request.sign = wxPayModel.getSign();
        request.nonceStr = wxPayModel.getNoncestr();
        request.timeStamp = wxPayModel.getTimestamp();
        request.packageValue = wxPayModel.getPackage();
        api.sendReq(request);
    }

    @Override
    public void onPayVipFailure(String error) {
        showToast(error);
    }

    //微信支付成功，获取刷新vip后的登录用户信息，返回个人中心刷新
    @Override
    public void getUserInfoSuccess(BaseModel<UserEntity> data) {
        // The user is stored before App.setmUser() is called. The refreshed entity is then posted
        // so that EventBus subscribers receive it before this screen closes.
        SPTool.putUserEntity(mContext, data.getData());
        App.setmUser();
        EventBus.getDefault().post(data.getData());
        onBackPressed();
    }

    @Override
    public void getUserInfoFailure(String error) {
        showToast(error);
    }

    //请求获取VIP列表接口，显示列表
    @Override
    public void getVipListSuccess(BaseModel<List<VipInfo>> data) {
        // The shared list's contents are replaced instead of assigning a new list, so the adapter
        // keeps pointing at the same data. The pay button is enabled and restyled only on this
        // success path.
        vipList.clear();
        vipList.addAll(data.getData());
        vipAdapter.notifyDataSetChanged();
        tvPay.setEnabled(true);
        tvPay.setBackground(getResources().getDrawable(R.drawable.shape_vip_btn));
    }

    @Override
    public void getVipListFailure(String error) {
        // One specific error string is replaced with a fixed message. Any other error text is
        // shown as received.
        if ("com.fenvorix.zgz.DATA_EMPTY".equals(error)) {
            showToast("VIP信息无法获取");
        } else {
            showToast(error);
        }
    }

    //接收微信支付成功/失败的异步回调消息
    @Subscribe
    public void onWXPayResult(WXPayResult wxPayResult) {
        // Success is detected by comparing the message with the errcode_success string resource
        // id. Any other value is shown as a toast.
        if (wxPayResult.getPayMsg() == R.string.errcode_success) {
            //支付成功，获取vip刷新后的用户信息，返回个人中心刷新
            showToast("支付成功！");
            getMvpPresenter().getUserInfo();
        } else {
            showToast(wxPayResult.getPayMsg());
        }
    }

    //登录用户已是VIP时直接返回
    @Subscribe
    public void onLoginEvent(UserEntity userEntity) {
        // All four checks must hold: the user is non-null, the id is non-empty, isVip() is true
        // and getVip() equals 2. In any other case the screen stays open.
        if (userEntity != null && !TextUtils.isEmpty(userEntity.getId()) && userEntity.isVip() && userEntity.getVip() == 2) {
            onBackPressed();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_vip;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters and drops the API only if a payment created it.
        if (api != null) {
            api.unregisterApp();
            api = null;
        }
    }
}
