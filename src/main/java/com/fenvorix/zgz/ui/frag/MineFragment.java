/*
 * Shows the personal-center screen: a header with avatar, display name and VIP status line, plus
 * rows that open other screens, a share sheet and a customer-service dialog. initUserData reads
 * the current user from App.getmUser() and fills the header. It runs when the view is set up and
 * again whenever a UserEntity event arrives, so a login change refreshes the header. The share
 * sheet is built on first use, reused while the view lives and dropped in onDestroyView. onResume
 * and onPause bracket the page for MobclickAgent statistics.
 */
package com.fenvorix.zgz.ui.frag;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.widget.BasisDialog;
import com.aries.ui.widget.action.sheet.UIActionSheetDialog;
import com.bumptech.glide.Glide;
import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.umeng.analytics.MobclickAgent;
import com.fenvorix.zgz.App;
import com.fenvorix.zgz.R;
import com.fenvorix.zgz.base.BaseFragment;
import com.fenvorix.zgz.model.UserEntity;
import com.fenvorix.zgz.ui.aty.CollectionActivity;
import com.fenvorix.zgz.ui.aty.LoginActivity;
import com.fenvorix.zgz.ui.aty.RecordActivity;
import com.fenvorix.zgz.ui.aty.SettingActivity;
import com.fenvorix.zgz.ui.aty.VipActivity;
import com.fenvorix.zgz.utils.BitmapUtil;
import com.fenvorix.zgz.utils.CustomerServiceDialog;
import com.fenvorix.zgz.utils.SizeUtils;
import com.fenvorix.zgz.utils.WeiXinShareUtil;
import com.fenvorix.zgz.widget.transform.GlideCircleTransform;

import org.greenrobot.eventbus.Subscribe;

/**
 * 个人中心页面
 */
public class MineFragment extends BaseFragment{

    @BindView(R.id.iv_mine_user_img)
    ImageView ivMineUserImg;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.ll_vip)
    LinearLayout ll_vip;

    /**
     * Built by initShareDialog on the first share click, and null again after onDestroyView so the
     * next view builds a fresh one.
     */
    private UIActionSheetDialog shareDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_mine;
    }

    @Override
    protected void initView() {
        initUserData();
    }

    /**
     * Fills the header from the current user. When logged in, the name is the nickname, or the
     * masked account when the nickname is empty, the avatar is loaded as a circle with a default
     * image, and tvDesc shows VIP status. When logged out, it shows the login prompt, hides tvDesc
     * and makes ll_vip visible. A null user or null field anywhere ends the update early through
     * the NullPointerException catch, which can leave the views partly filled.
     */
    private void initUserData(){
        try {
            if(isLogin()){
                tvUserName.setText(TextUtils.isEmpty(App.getmUser().getNickname()) ? setPhoneShow(App.getmUser().getAccount()) : App.getmUser().getNickname());
                Glide.with(mActivity).load(App.getmUser().getAvatar()).transform(new GlideCircleTransform(mActivity))
                        .placeholder(R.mipmap.pic_morentouxiang).error(R.mipmap.pic_morentouxiang).into(ivMineUserImg);
                tvDesc.setVisibility(View.VISIBLE);

                // Each login-type branch below applies the same rules. A VIP sees the expiry time.
                // A user whose getVip() is 2 gets the permanent text instead, and the VIP row is
                // hidden. A non-VIP sees the upsell text.
                if (App.getmUser() != null) {
                    if (App.getmUser().getLoginType() == 2) {
                        if (App.getmUser().isVip()) {
                            tvDesc.setText("VIP到期时间:" + App.getmUser().getVipEndTime());
                            // Checked after the expiry text is set, so for level 2 the permanent
                            // text overwrites it.
                            if (App.getmUser().getVip() == 2) {
                                tvDesc.setText("最尊贵VIP永久免费使用");
                                ll_vip.setVisibility(View.GONE);
                            }
                        } else {
                            tvDesc.setText("VIP会员能享受更多特权");
                        }
                    }else if(App.getmUser().getLoginType() == 1){
                        if (App.getmUser().isVip()) {
                            tvDesc.setText("VIP到期时间:" + App.getmUser().getVipEndTime());
                            if (App.getmUser().getVip() == 2) {
                                tvDesc.setText("最尊贵VIP永久免费使用");
                                ll_vip.setVisibility(View.GONE);
                            }
                        } else {
                            tvDesc.setText("VIP会员能享受更多特权");
                        }
                    }else {
                        if (App.getmUser().isVip()) {
                            tvDesc.setText("VIP到期时间:" + App.getmUser().getVipEndTime());
                            if (App.getmUser().getVip() == 2) {
                                tvDesc.setText("最尊贵VIP永久免费使用");
                                ll_vip.setVisibility(View.GONE);
                            }
                        } else {
                            tvDesc.setText("VIP会员能享受更多特权");
                        }
                    }
                }
            }else{
                tvUserName.setText("登录");
                tvDesc.setVisibility(View.GONE);
                // Only this branch makes the VIP row visible again after a permanent-VIP user has
                // hidden it.
                ll_vip.setVisibility(View.VISIBLE);
                Glide.with(mActivity).load("").transform(new GlideCircleTransform(mActivity))
                        .placeholder(R.mipmap.pic_morentouxiang).error(R.mipmap.pic_morentouxiang).into(ivMineUserImg);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Masks an 11-character account: "12345678901" becomes "123" + "****" + "8901" =
     * "123****8901". Any other length is returned unchanged. A null account throws, and the
     * caller's catch absorbs it.
     */
    private String setPhoneShow(String phone){
        if(phone.length() == 11){
            return phone.substring(0,3)+"****"+phone.substring(7);
        }else{
            return phone;
        }
    }


    /**
     * One handler serves all seven rows and dispatches on the clicked view's id.
     */
    @OnClick({R.id.ll_head_name, R.id.ll_vip, R.id.ll_record, R.id.ll_share, R.id.ll_collection, R.id.ll_setting,R.id.ll_server})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_head_name:
                // The header row opens login only when the user is logged out. For a logged-in
                // user the click does nothing.
                if(!isLogin()){
                    mActivity.startActivity(LoginActivity.class);
                }
                break;
            case R.id.ll_vip:
                mActivity.startActivity(VipActivity.class);
                break;
            case R.id.ll_record:
                mActivity.startActivity(RecordActivity.class);
                break;
            case R.id.ll_share:
                onShare();
                break;
            case R.id.ll_collection:
                mActivity.startActivity(CollectionActivity.class);
                break;
            case R.id.ll_setting:
                mActivity.startActivity(SettingActivity.class);
                break;
            case R.id.ll_server:
                showCusSerDialog();
                break;
        }
    }

    private void onShare() {
        // Builds the sheet once, so later clicks show the same instance.
        if (shareDialog == null) {
            initShareDialog();
        }
        shareDialog.show();
    }

    private void initShareDialog() {
        shareDialog = new UIActionSheetDialog.GridBuilder(getContext())
                .addItem("微信好友", R.mipmap.icon_shanre_wechat)
                .addItem("朋友圈", R.mipmap.icon_shanre_friend)
                .setItemsTextColorResource(R.color.colorActionSheetNormalItemText)
                .setTitle("")
                .setCancel(R.string.cancel)
                .setCanceledOnTouchOutside(false)
                .setCancelTextColorResource(R.color.colorBlack)
                .setCancelTextSize(17f)
                .setCancelMarginTop(SizeUtils.dp2px(1))
                .setNumColumns(2)
                .setItemsTextSize(14f)
                .setItemsImageWidth(SizeUtils.dp2px(45))
                .setItemsImageHeight(SizeUtils.dp2px(45))
                .setItemsClickBackgroundEnable(false)
                .setOnItemClickListener(new UIActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onClick(BasisDialog dialog, View view, int position) {
                        try {
                            WeiXinShareUtil.share2WX("http://share.example/", "资格证学习", "随时随地学习，轻松备考", BitmapUtil.getDrawableBitmap(getResources(), R.mipmap.ic_launcher), position);
                        } catch (Exception e) {
                            showToast("分享失败，请重试");
                        }
                    }
                })
                .create()
                .setDimAmount(0.6f);
    }

    private void showCusSerDialog(){
        // A new dialog is created on each click rather than reused.
        CustomerServiceDialog customerServiceDialog = new CustomerServiceDialog(mActivity);
        customerServiceDialog.showAnim(new ZoomInEnter())
                .widthScale(0.83f)
                .heightScale(0.7f)
                .show();
        customerServiceDialog.setOnClickListener(new CustomerServiceDialog.OnClickListener() {
            @Override
            public void onCallQQ(String qq) {
                try {
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin="+"100000001";
                    // ACTION_VIEW with an mqqwpa URI throws ActivityNotFoundException when no
                    // installed app handles the scheme, and the catch reports that as QQ not being
                    // installed.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("您还没有安装QQ，请先安装软件");
                }
            }

            @Override
            public void onClickCancel() {

            }
        });
    }

    @Subscribe
    public void onLoginEvent(UserEntity user) {
        initUserData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart and onPageEnd must use the same page name so the visit is counted as one
        // page.
        MobclickAgent.onPageStart("MineFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MineFragment");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a sheet that is still showing and drops it so it does not outlive the view.
        // onShare rebuilds it on the next click.
        if(shareDialog != null){
            shareDialog.cancel();
            shareDialog = null;
        }
    }
}
