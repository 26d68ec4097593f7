/*
 * Shows the signed-in user's favourites as a paged card list and lets a long press remove one.
 * initView does one of two things: it shows the empty panel with a login button, or it requests
 * page 1. The presenter answers through getScListSuccess or getScListFailure. These append a page
 * while a load-more is in progress and otherwise replace the whole list. page holds the last
 * response and scList the rows shared with the adapter, so the callbacks and the load-more
 * listener all read the same state. A confirmed delete reloads from page 1.
 */
package com.fenvorix.zgz.ui.aty;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.fenvorix.zgz.widget.transform.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的收藏: the signed-in user's favourites, paged; a long press removes one.
 */
public class CollectionActivity extends BaseMvpActivity<CollectionPresenter> implements CollectionView {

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
     * One shared size for every card image, computed once in initRecyclerList and applied in
     * convert.
     */
    private LinearLayout.LayoutParams layoutParams;
    private CommonAdapter<KbInfo> scAdapter;
    /**
     * The most recent page response; it stays null until the first success, so load-more never
     * asks for a next page before then.
     */
    private BasePage<KbInfo> page;
    /**
     * Backing list handed to scAdapter by reference, so changes here show after
     * notifyDataSetChanged.
     */
    private List<KbInfo> scList = new ArrayList<>();

    @Override
    protected CollectionPresenter createPresenter() {
        return new CollectionPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_collection;
    }

    @Override
    protected void setTitleBar() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initLoading();
        initRecyclerList();
        if (isLogin()) {
            llNull.setVisibility(View.GONE);
            // Page numbers start at 1; no load-more is active for this first request, so its
            // result replaces the list.
            getMvpPresenter().getCollectionList(1);
        } else {
            // Signed out, nothing is requested; the panel asks the user to log in and its button
            // opens LoginActivity.
            llNull.setVisibility(View.VISIBLE);
            tv_mag.setText("您还没有登录~");
            tv_create.setText("去登录");
            tv_create.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(LoginActivity.class);
                }
            });
        }
    }

    private void initLoading() {
        // Pull-to-refresh is off. Only load-more at the bottom fetches further pages, and page 1
        // is reloaded only after a delete or by the retry button.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Asks for the next page only while the server's total exceeds the rows held. For
                // example, count 25 with 20 rows asks for pageNo + 1; otherwise the load-more
                // state just ends.
                if (page != null && page.getCount() > scList.size()) {
                    getMvpPresenter().getCollectionList(page.getPageNo() + 1);
                } else {
                    refreshLayout.finishLoadmore(true);
                }
            }
        });
    }

    private void initRecyclerList() {
        // Cards span the screen minus 40dp, with height equal to width / 1.87. On a 1080px screen
        // at density 3 that is 1080 − 120 = 960 wide and 513 high.
        layoutParams = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40f)
                , (int) ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40f)) / 1.87));
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        scAdapter = new CommonAdapter<KbInfo>(mContext, R.layout.r_item_record, scList) {
            @Override
            protected void convert(ViewHolder holder, KbInfo kbInfo, int position) {
                ImageView iv = holder.getView(R.id.ic_item_kb_img);
                // Each row gets the shared size; the background colour shows while the image loads
                // and when it fails.
                iv.setLayoutParams(layoutParams);
                // StringSplitUtil prefixes relative image paths with base_url; addresses already
                // starting with http pass unchanged.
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
                // KcDetailsActivity reads this "pId" key in beforeSetView to load the course.
                bundle.putString("pId", scList.get(position).getId());
                startActivity(KcDetailsActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning true consumes the long press, so no click follows it.
                onDeleteDialog(position);
                return true;
            }
        });
        recycler.setAdapter(scAdapter);
    }

    /**
     * position is fixed when the dialog opens; the row's id is read from scList only when 确定 is
     * pressed.
     */
    private void onDeleteDialog(final int position) {
        final MaterialDialog dialog = new MaterialDialog(mContext);
        dialog.content("你确定要取消收藏？")
                .btnText("取消", "确定")
                .showAnim(new ZoomInEnter())
                .dismissAnim(new ZoomOutExit())
                .show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                // The 取消 button only dismisses; this 确定 handler dismisses and then sends the
                // delete, whose result arrives in onDeleteSuccess or onDeleteFailure.
                getMvpPresenter().deleteCollection(scList.get(position).getId());
            }
        });
    }

    @Override
    public void onDeleteSuccess(BaseModel<String> objectBaseModel) {
        showToast("已取消收藏");
        // Reloads page 1 instead of removing the row locally; with no load-more active,
        // getScListSuccess replaces the list.
        getMvpPresenter().getCollectionList(1);
    }

    @Override
    public void onDeleteFailure(String message) {
        showToast(message);
    }

    @Override
    public void getScListSuccess(BaseModel<BasePage<KbInfo>> basePageBaseModel) {
        // refreshLayout is null once unbind has cleared the bindings, so a response arriving after
        // that is dropped.
        if (refreshLayout == null) return;
        llNull.setVisibility(View.GONE);
        page = basePageBaseModel.getData();
        // During a load-more the response is a following page and is appended; otherwise it is
        // page 1 and replaces the list. Example: count 25, 10 rows held, page 2 brings 10, and 20
        // < 25 ends load-more normally. Page 3 brings 5, and 25 ≤ 25 ends it with true.
        if (refreshLayout.isLoading()) {
            scList.addAll(page.getList());
            if (page.getCount() <= scList.size()) {
                refreshLayout.finishLoadmore(true);
            } else {
                refreshLayout.finishLoadmore();
            }
        } else {
            scList.clear();
            scList.addAll(page.getList());
        }
        scAdapter.notifyDataSetChanged();
    }

    @Override
    public void getScListFailure(String message) {
        if (refreshLayout == null) return;
        // A failed next page keeps the rows already shown and only ends the load-more as failed.
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore(false);
            return;
        }
        scList.clear();
        scAdapter.notifyDataSetChanged();
        llNull.setVisibility(View.VISIBLE);
        // The DATA_EMPTY marker means there are no favourites rather than an error, so the panel
        // offers to start learning instead of a retry.
        if ("com.fenvorix.zgz.DATA_EMPTY".equals(message)) {
            tv_mag.setText("您还没有收藏~");
            tv_create.setText("开始学习");
            tv_create.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts a RecordEvent on the default EventBus and then leaves this screen.
                    EventBus.getDefault().post(new RecordEvent());
                    onBackPressed();
                }
            });
        } else {
            tv_mag.setText(message);
            tv_create.setText("再试一次");
            tv_create.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retries from page 1; a success hides the panel again.
                    getMvpPresenter().getCollectionList(1);
                }
            });
        }
    }

    /**
     * Fixed answers this screen gives to the CollectionView contract: an empty date and "1" for
     * both type values.
     */
    @Override
    public String getCreatedate() {
        return "";
    }

    @Override
    public String getType() {
        return "1";
    }

    @Override
    public String getRecordType() {
        return "1";
    }
}
