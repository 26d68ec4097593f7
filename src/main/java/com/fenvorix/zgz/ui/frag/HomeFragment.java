/*
 * Builds the home screen as one RecyclerView that stacks three sections: a banner, a grid of
 * categories and an item list. Each section is a VBaseAdapter inside a vlayout DelegateAdapter. On
 * start, and on each pull-to-refresh, it asks the presenter for the banner and the list. The
 * banner callbacks also fill the fixed category grid, and the list callbacks end the refresh
 * animation. A category tap goes to MainActivity.onToStudy and a list tap opens KcDetailsActivity.
 * The agreement dialog and Umeng page statistics are handled here as well.
 */
package com.fenvorix.zgz.ui.frag;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.fenvorix.zgz.R;
import com.fenvorix.zgz.adapter.VBaseAdapter;
import com.fenvorix.zgz.base.BaseModel;
import com.fenvorix.zgz.base.BaseMvpFragment;
import com.fenvorix.zgz.base.BasePage;
import com.fenvorix.zgz.holder.BannerHolder;
import com.fenvorix.zgz.holder.ClassifyHolder;
import com.fenvorix.zgz.holder.KbHolder;
import com.fenvorix.zgz.listener.ItemListener;
import com.fenvorix.zgz.model.BannerInfo;
import com.fenvorix.zgz.model.ClassifyBean;
import com.fenvorix.zgz.model.HomeKbBean;
import com.fenvorix.zgz.model.KbInfo;
import com.fenvorix.zgz.mvp.home.HomePresenter;
import com.fenvorix.zgz.mvp.home.HomeView;
import com.fenvorix.zgz.ui.aty.KcDetailsActivity;
import com.fenvorix.zgz.ui.aty.MainActivity;
import com.fenvorix.zgz.ui.aty.WebActivity;
import com.fenvorix.zgz.utils.BundleBuilder;
import com.fenvorix.zgz.utils.SPTool;
import com.fenvorix.zgz.utils.SizeUtils;
import com.fenvorix.zgz.widget.AgreementDialog;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseMvpFragment<HomePresenter> implements HomeView {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    private VBaseAdapter bannerAdapter;
    private VBaseAdapter classifyAdapter;
    private VBaseAdapter listAdapter;
    private DelegateAdapter delegateAdapter;
    private BasePage<KbInfo> page;
    private List<KbInfo> dataList;
    /**
     * Category entries for the grid, filled by initFlData when the grid receives its data, so that
     * a tap position can index into this list.
     */
    private List<ClassifyBean> dataFl;
    /**
     * Created on first need and reused for later shows.
     */
    private AgreementDialog mDialog;

    @Override
    protected void initView() {
        initLoading();
        initRecyclerView();
        // The agreement dialog shows on every start until the user accepts it. onKnow() stores the
        // flag that skips it.
        if (!SPTool.getBoolean(mActivity, "isAgreement")) {
            agreementDialog();
        }
        // The two requests are independent. The category grid appears only after the banner
        // request answers, with success or failure, because both banner callbacks call initFlData.
        getMvpPresenter().getBannerList();
        getMvpPresenter().getZgzList();
    }

    private void initLoading() {
        // Only pull-to-refresh is used. Load-more is off, so the list is always replaced as a
        // whole.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getMvpPresenter().getBannerList();
                getMvpPresenter().getZgzList();
            }
        });
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                if (refreshLayout != null) {
                    // Reload goes through autoRefresh, which fires the onRefresh listener above
                    // and so repeats both requests.
                    refreshLayout.autoRefresh();
                }
            }
        });
    }

    private void initRecyclerView() {
        dataList = new ArrayList<>();
        page = new BasePage<>();
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mActivity);
        recycler.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        recycler.setRecycledViewPool(pool);
        // Keeps up to 10 recycled views of view type 0 in the pool set on the recycler.
        pool.setMaxRecycledViews(0, 10);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // This adapter's data holds at most one entry: the whole banner list, added in
        // getBannerListSuccess.
        bannerAdapter = new VBaseAdapter<>(mActivity).setData(new ArrayList<>())
                .setLayout(R.layout.r_item_banner)
                .setLayoutHelper(linearLayoutHelper)
                .setHolder(BannerHolder.class);
        classifyAdapter = new VBaseAdapter<>(mActivity).setData(new ArrayList<>())
                .setLayout(R.layout.r_item_classify)
                .setHolder(ClassifyHolder.class)
                .setLayoutHelper(getClassifyHelper())
                .setListener(new ItemListener() {
                    // The cast requires the fragment to be hosted by MainActivity. The position
                    // picks the category id from dataFl.
                    @Override
                    public void onItemClick(View v, int position, Object data) {
                        ((MainActivity) mActivity).onToStudy(dataFl.get(position).getId());
                    }

                    @Override
                    public void onItemLongClick(View v, int position, Object data) {

                    }
                });
        listAdapter = new VBaseAdapter<>(mActivity).setData(new ArrayList<>())
                .setLayoutHelper(getListHelper())
                .setLayout(R.layout.r_item_list)
                .setHolder(KbHolder.class)
                .setListener(new ItemListener<HomeKbBean>() {
                    @Override
                    public void onItemClick(View v, int position, HomeKbBean data) {
                        // The tapped item's id is passed to KcDetailsActivity under the key pId.
                        Bundle bundle = new Bundle();
                        bundle.putString("pId", data.getId());
                        mActivity.startActivity(KcDetailsActivity.class, bundle);
                    }

                    @Override
                    public void onItemLongClick(View v, int position, HomeKbBean data) {

                    }
                });

        delegateAdapter.addAdapter(bannerAdapter);
        delegateAdapter.addAdapter(classifyAdapter);
        delegateAdapter.addAdapter(listAdapter);

        recycler.setAdapter(delegateAdapter);
    }

    private void agreementDialog() {
        if (mDialog == null) {
            // Accepting stores the isAgreement flag, and cancelling finishes the host activity.
            mDialog = new AgreementDialog(getContext(), R.style.recharge_pay_dialog, new AgreementDialog.OnDialogEventListener() {
                @Override
                public void onKnow() {
                    SPTool.putBoolean(mActivity, "isAgreement", true);
                }

                @Override
                public void onCancel() {
                    getActivity().finish();
                }

                @Override
                public void onClicked(int type) {
                    // Types 1 and 2 each open WebActivity on a different page through the url
                    // extra. Any other type is ignored.
                    switch (type) {
                        case 1:
                            mActivity.startActivity(WebActivity.class,
                                    new BundleBuilder()
                                            .putString("url", "http://docs.example/appManage/app/article/u/protocolInfo?protocolId=d12475db93c8487e98a859642a7c46af")
                                            .create());
                            break;
                        case 2:
                            mActivity.startActivity(WebActivity.class,
                                    new BundleBuilder()
                                            .putString("url", "http://docs.example/appManage/app/article/u/protocolInfo?protocolId=51dfd117da214d21bd31568398702575")
                                            .create());
                            break;
                    }
                }
            });
            // Touches outside the dialog do not dismiss it.
            mDialog.setCanceledOnTouchOutside(false);
        }
        mDialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_home;
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    //适配分类导航
    private LayoutHelper getClassifyHelper() {
        // Five columns per row for the category section.
        return new GridLayoutHelper(5);
    }

    //适配内容列表
    private LayoutHelper getListHelper() {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // Puts 15 dp between list items and a 15 dp margin on every side, each converted to
        // pixels.
        linearLayoutHelper.setDividerHeight(SizeUtils.dp2px(15));
        linearLayoutHelper.setMargin(SizeUtils.dp2px(15), SizeUtils.dp2px(15), SizeUtils.dp2px(15), SizeUtils.dp2px(15));
        return linearLayoutHelper;
    }

    private void initFlData() {
        // The fixed categories are built only when dataFl is null or empty, so later refreshes
        // keep the existing grid. The last entry has an empty id.
        if (dataFl == null || dataFl.size() <= 0) {
            dataFl = new ArrayList<>();
            dataFl.add(new ClassifyBean("1", "教师", R.drawable.icon_nav_teacher));
            dataFl.add(new ClassifyBean("4", "医学", R.drawable.icon_nav_iatrology));
            dataFl.add(new ClassifyBean("5", "建筑", R.drawable.icon_nav_architecture));
            dataFl.add(new ClassifyBean("6", "银行", R.drawable.icon_nav_bank));
            dataFl.add(new ClassifyBean("568", "人力资源", R.drawable.icon_nav_resource));
            dataFl.add(new ClassifyBean("578", "计算机", R.drawable.icon_nav_computer));
            dataFl.add(new ClassifyBean("294", "四六级", R.drawable.icon_nav_english));
            dataFl.add(new ClassifyBean("403", "会计", R.drawable.icon_nav_accounting));
            dataFl.add(new ClassifyBean("552", "公开课", R.drawable.icon_nav_openclass));
            dataFl.add(new ClassifyBean("", "更多", R.drawable.icon_nav_more));
            classifyAdapter.getData().clear();
            // dataFl is added as a single entry, not item by item, so the classify adapter holds
            // one element that carries the whole category list.
            classifyAdapter.getData().add(dataFl);
            classifyAdapter.notifyDataSetChanged();
        }
    }

    //请求首页轮播图列表成功
    @Override
    public void getBannerListSuccess(BaseModel<List<BannerInfo>> data) {
        // If a field such as an adapter is null when a callback arrives, the NullPointerException
        // is caught and only logged.
        try {
            bannerAdapter.getData().clear();
            // An empty banner list leaves the banner adapter empty instead of adding an empty
            // entry. A null list throws and lands in the catch below.
            if (data.getData().size() > 0) {
                bannerAdapter.getData().add(data.getData());
            }
            bannerAdapter.notifyDataSetChanged();
            initFlData();
        } catch (NullPointerException e) {
            Log.e("zgz_NAIN", "variable not attached");
        }
    }

    //请求首页轮播图列表失败
    @Override
    public void getBannerListFailure(String error) {
        try {
            bannerAdapter.getData().clear();
            bannerAdapter.notifyDataSetChanged();
            initFlData();
        } catch (NullPointerException e) {
            Log.e("zgz_NAIN", "variable not attached");
        }

    }

    //请求首页列表成功
    @Override
    public void getZgzListSuccess(BaseModel<List<HomeKbBean>> data) {
        try {
            // The refresh animation is stopped only if one is running. The list is then replaced
            // with the new data, or left empty when the data is null.
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            }
            listAdapter.getData().clear();
            if (data.getData() != null) listAdapter.getData().addAll(data.getData());
            listAdapter.notifyDataSetChanged();
        } catch (NullPointerException e) {
            Log.e("zgz_NAIN", "variable not attached");
        }
    }

    //请求首页列表失败
    @Override
    public void getZgzListFailure(String error) {
        try {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            }
            // On failure the old items are removed, so the list section shows nothing rather than
            // stale data.
            listAdapter.getData().clear();
            listAdapter.notifyDataSetChanged();
        } catch (NullPointerException e) {
            Log.e("zgz_NAIN", "variable not attached");
        }
    }

    @OnClick({R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:

                break;
        }
    }

    /**
     * Starts the page under the same name that onPause ends, so the two calls pair up.
     */
    @Override
    public void onResume() {
        super.onResume();
        //统计页面开始打开
        MobclickAgent.onPageStart("HomeFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        //页面关闭
        MobclickAgent.onPageEnd("HomeFragment");
    }


}
