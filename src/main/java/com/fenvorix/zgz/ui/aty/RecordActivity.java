/*
 * Shows a paged list of KbInfo cards below a week calendar; the chosen day is kept in mDate and
 * exposed through getCreatedate. initView sets up load-more and today's date, then the list and
 * its adapter, then the calendar, and finally requests page 1 if a user is logged in or shows a
 * login prompt otherwise. The CollectionPresenter reports back with success or failure: results
 * for page 1 replace scList, load-more results are appended, and a failure shows an empty panel
 * whose button depends on the message. Tapping a card opens its details, and a long press asks
 * whether to delete it.
 */
package com.fenvorix.zgz.ui.aty;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.ui.view.radius.RadiusTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.flyco.animation.ZoomExit.ZoomOutExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenvorix.zgz.R;
import com.fenvorix.zgz.base.BaseModel;
import com.fenvorix.zgz.base.BaseMvpActivity;
import com.fenvorix.zgz.base.BasePage;
import com.fenvorix.zgz.event.RecordEvent;
import com.fenvorix.zgz.model.KbInfo;
import com.fenvorix.zgz.mvp.collection.CollectionPresenter;
import com.fenvorix.zgz.mvp.collection.CollectionView;
import com.fenvorix.zgz.utils.ScreenUtils;
import com.fenvorix.zgz.utils.SizeUtils;
import com.fenvorix.zgz.utils.StringSplitUtil;
import com.fenvorix.zgz.utils.TimeToolUtils;
import com.fenvorix.zgz.widget.WeekCalendarView;
import com.fenvorix.zgz.widget.transform.GlideRoundTransform;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 学习记录页
 * */
public class RecordActivity extends BaseMvpActivity<CollectionPresenter> implements CollectionView {


    @BindView(R.id.weekCalendarView)
    WeekCalendarView weekCalendarView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.ll_null)
    LinearLayout llNull;
    @BindView(R.id.tv_mag)
    TextView tv_mag;
    @BindView(R.id.tv_create)
    RadiusTextView tv_create;
    /**
     * Day string returned by getCreatedate; it starts as TimeToolUtils.getToday() and is replaced
     * by each date confirmed in the calendar.
     */
    private String mDate;
    private LinearLayout.LayoutParams layoutParams;
    private CommonAdapter<KbInfo> scAdapter;
    /**
     * The last page received from the presenter; its count and page number decide whether
     * load-more requests another page. It stays null until the first success.
     */
    private BasePage<KbInfo> page;
    /**
     * Backing list of scAdapter. It is changed in place and each change is followed by
     * notifyDataSetChanged, so the adapter and the click handlers see the same items.
     */
    private List<KbInfo> scList;

    @Override
    protected CollectionPresenter createPresenter() {
        return new CollectionPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_record;
    }


    @Override
    protected void setTitleBar() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // initLoading sets mDate before any request is made, and initRecyclerList creates scList
        // before the load-more listener or a response can read it.
        initLoading();
        initRecyclerList();

        initTimeSelect();

        initLoadingData();

    }

    private void initTimeSelect() {
        Calendar minCalendar = Calendar.getInstance();
        // Calendar months are zero-based, and this set call keeps the seconds and milliseconds of
        // the current time.
        minCalendar.set(2020, 2, 3, 0, 0);//设置最小时间
        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.setTime(new Date());//设置最大时间(今日)
        weekCalendarView.setRange(minCalendar, maxCalendar);//设置时间区间
        weekCalendarView.setOnTimeClickListener(new WeekCalendarView.OnTimeClickListener() {
            @Override
            public void onClickSure(String time) {
                mDate = time;
                // A new date reloads page 1 only when a user is logged in; otherwise the list
                // stays as it is.
                if (isLogin()) {
                    getMvpPresenter().getCollectionList(1);
                }
            }
        });
    }

    /**
     * 初始化加载数据
     */
    private void initLoadingData() {
        if (isLogin()) {
            llNull.setVisibility(View.GONE);
            getMvpPresenter().getCollectionList(1);
        } else {
            llNull.setVisibility(View.VISIBLE);
            tv_mag.setText("您还没有登录~");
            tv_create.setText("去登录");
            // When the user is logged out, the empty panel is reused as a login prompt whose
            // button opens LoginActivity.
            tv_create.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(LoginActivity.class);
                }
            });
        }
    }


    /**
     * 上拉加载(下拉刷新已关闭)
     */
    private void initLoading() {

        mDate = TimeToolUtils.getToday();

        // Pull-down refresh is disabled, so this listener runs only if refresh is triggered from
        // code or enabled again.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getMvpPresenter().getCollectionList(1);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with a count of 25 and 20 items loaded, page getPageNo()+1 is
                // requested. With 25 of 25 loaded, or before any page has arrived, the load-more
                // state ends at once without a request.
                if (page != null && page.getCount() > scList.size()) {
                    getMvpPresenter().getCollectionList(page.getPageNo() + 1);
                } else {
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadmore(true);
                    }
                }
            }
        });
    }


    /**
     * 显示内容列表
     */
    private void initRecyclerList() {

        // Card image size: the width is the screen width minus 40dp and the height is that width
        // divided by 1.87, truncated; for a 1080 px screen at 3x density this gives 1080 - 120 =
        // 960 by 513 px. The same params object is applied to every item.
        layoutParams = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40f)
                , (int) ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40f)) / 1.87));

        scList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recycler.setLayoutManager(linearLayoutManager);
        scAdapter = new CommonAdapter<KbInfo>(mContext, R.layout.r_item_record, scList) {
            @Override
            protected void convert(ViewHolder holder, KbInfo kbInfo,final int position) {
                ImageView iv = holder.getView(R.id.ic_item_kb_img);
                iv.setLayoutParams(layoutParams);
                // The URL comes from StringSplitUtil.getBookUrl, and the image is cropped to fill
                // and then rounded; the background colour shows while it loads and if loading
                // fails.
                Glide.with(mContext)
                        .load(StringSplitUtil.getBookUrl(kbInfo.getImg()))
                        .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext))
                        .error(R.color.colorBackground)
                        .placeholder(R.color.colorBackground)
                        .dontAnimate()
                        .crossFade()
                        .into(iv);

                holder.setText(R.id.tv_item_kbmc, kbInfo.getName());

            }
        };
        scAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // position indexes scList directly, which matches the adapter because the adapter
                // was built on this same list.
                bundle.putString("pId",scList.get(position).getId());
                startActivity(KcDetailsActivity.class,bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                onDeleteDialog(position);
                return true;
            }
        });
        recycler.setAdapter(scAdapter);

    }


    /**
     * position is captured when the dialog opens and read again on confirm, so the item deleted is
     * whichever one sits at that index in scList at that moment.
     */
    private void onDeleteDialog(final int position) {
        ZoomInEnter zoomInEnter = new ZoomInEnter();
        ZoomOutExit zoomOutExit = new ZoomOutExit();
        final MaterialDialog dialog = new MaterialDialog(mContext);
        dialog.content("你确定要删除记录？")
                .btnText("取消", "确定")
                .showAnim(zoomInEnter)
                .dismissAnim(zoomOutExit)
                .show();
        // The two listeners follow the order of btnText: the first only closes the dialog, and the
        // second closes it and deletes the item.
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                getMvpPresenter().deleteCollection(scList.get(position).getId());
            }
        });
    }


    @Override
    public void onDeleteSuccess(BaseModel<String> objectBaseModel) {
        showToast("删除成功");
        // After a delete the list restarts from page 1; the row is not removed locally.
        getMvpPresenter().getCollectionList(1);
    }

    @Override
    public void onDeleteFailure(String message) {
        showToast(message);
    }


    @Override
    public void getScListSuccess(BaseModel<BasePage<KbInfo>> basePageBaseModel) {
        try {
            llNull.setVisibility(View.GONE);
            page = basePageBaseModel.getData();
            // The loading flag tells which request this result answers. During load-more the page
            // is appended, and the footer ends with true once the count reaches scList.size(), for
            // example 25 of 25. Otherwise the page replaces the list, as happens for page 1, for a
            // new date or after a delete.
            if (refreshLayout.isLoading()) {
                scList.addAll(page.getList());
                scAdapter.notifyDataSetChanged();
                if (page.getCount() <= scList.size()) {
                    refreshLayout.finishLoadmore(true);
                } else {
                    refreshLayout.finishLoadmore();
                }
            } else {
                scList.clear();
                scList.addAll(page.getList());
                scAdapter.notifyDataSetChanged();
            }
        } catch (NullPointerException e) {
            // Reached when something in the try block is null, such as a response without data or
            // views that were already cleared; the error is logged and the screen is left as it
            // was.
            Log.e("zgz_REC", "variable not attached");
        }
    }

    @Override
    public void getScListFailure(String message) {
        try {
            // A failed load-more only ends the footer with false and keeps the items already
            // shown.
            if (refreshLayout.isLoading()) {
                refreshLayout.finishLoadmore(false);
            } else {
                scList.clear();
                scAdapter.notifyDataSetChanged();
                // This exact message string marks an empty day. The panel then offers to start
                // learning: it posts a RecordEvent, which MainActivity's subscriber answers by
                // selecting its first tab, and then leaves this screen.
                if ("com.fenvorix.zgz.DATA_EMPTY".equals(message)) {
                    llNull.setVisibility(View.VISIBLE);
                    tv_mag.setText("您今天没有学习记录~");
                    tv_create.setText("开始学习");
                    tv_create.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().post(new RecordEvent());
                            RecordActivity.this.onBackPressed();
                        }
                    });
                } else {
                    // Any other message is shown as it is, with a retry button that reloads page
                    // 1.
                    llNull.setVisibility(View.VISIBLE);
                    tv_mag.setText(message);
                    tv_create.setText("再试一次");
                    tv_create.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getMvpPresenter().getCollectionList(1);
                        }
                    });
                }
            }
        } catch (NullPointerException e) {
            Log.e("zgz_REC", "variable not attached");
        }
    }


    @Override
    public String getCreatedate() {
        return mDate;
    }

    /**
     * Fixed codes this screen reports through CollectionView; unlike getCreatedate, they do not
     * change with the selected date.
     */
    @Override
    public String getType() {
        return "2";
    }

    @Override
    public String getRecordType() {
        return "1";
    }


}
