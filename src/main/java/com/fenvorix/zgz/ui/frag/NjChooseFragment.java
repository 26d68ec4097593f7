/*
 * Shows a two-pane picker: a vertical list of series on the left and a two-column grid of the
 * selected series' children on the right. initView wires the reload action and both lists, then
 * asks the presenter for data. getNjListSuccess or getNjListFailure reports back and sets the
 * loading layout's state. Both lists share selectPosition, which picks the highlighted series and
 * the child list that fills njList. It changes on a series click, on switchToSeries, or on a
 * reload whose list is too short. Tapping a grid item opens KcListActivity with ids taken from
 * that item.
 */
package com.fenvorix.zgz.ui.frag;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenvorix.zgz.R;
import com.fenvorix.zgz.base.BaseModel;
import com.fenvorix.zgz.base.BaseMvpFragment;
import com.fenvorix.zgz.model.NjBean;
import com.fenvorix.zgz.mvp.nj_chose.NjChosePresenter;
import com.fenvorix.zgz.mvp.nj_chose.NjChoseView;
import com.fenvorix.zgz.ui.aty.KcListActivity;
import com.fenvorix.zgz.utils.BundleBuilder;
import com.fenvorix.zgz.utils.SizeUtils;
import com.fenvorix.zgz.widget.transform.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 年级选择
 */
public class NjChooseFragment extends BaseMvpFragment<NjChosePresenter> implements NjChoseView{

    @BindView(R.id.rl_xl)
    RecyclerView rlXl;
    @BindView(R.id.rl_nj)
    RecyclerView rlNj;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    /**
     * Both backing lists are created once and afterwards only cleared and refilled, because the
     * adapters hold these same list objects.
     */
    private List<NjBean> xlList;
    private List<NjBean> njList;
    private CommonAdapter<NjBean> xlAdapter;
    private CommonAdapter<NjBean> njAdapter;
    /**
     * Index into xlList of the selected series, 0 until a click or switchToSeries picks another.
     */
    private int selectPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_nj_choose;
    }

    @Override
    protected void initView() {
        // The lists and adapters must exist before onLoading, since the success callback writes
        // into them.
        initLoading();
        initRecyclerList();
        onLoading();
    }

    private void initLoading(){
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Shows the loading state again before re-requesting after an error or empty
                // result.
                if(loadingLayout != null){
                    loadingLayout.setStatus(LoadingLayout.Loading);
                }
                onLoading();
            }
        });
    }

    private void initRecyclerList(){
        xlRecyclerList();
        njRecyclerList();
    }

    //系列列表
    private void xlRecyclerList(){
        xlList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        rlXl.setLayoutManager(layoutManager);
        xlAdapter = new CommonAdapter<NjBean>(mActivity, R.layout.r_item_xl, xlList) {
            @Override
            protected void convert(ViewHolder holder, NjBean njBean, int position) {
                holder.setText(R.id.tv_xl_name, njBean.getName());
                // Highlights only the selected series; every other row is redrawn in the normal
                // colour.
                if(position == selectPosition){
                    holder.setTextColor(R.id.tv_xl_name, getResources().getColor(R.color.appColor));
                }else{
                    holder.setTextColor(R.id.tv_xl_name, getResources().getColor(R.color.color_6));
                }
            }
        };
        xlAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Re-tapping the selected series does nothing. Otherwise both adapters are
                // notified: the series list to move the highlight and the grid to show the new
                // children.
                if(selectPosition != position){
                    selectPosition = position;
                    njList.clear();
                    njList.addAll(xlList.get(position).getChildList());
                    xlAdapter.notifyDataSetChanged();
                    njAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                return false;
            }
        });
        rlXl.setAdapter(xlAdapter);
    }

    private void njRecyclerList(){
        njList = new ArrayList<>();
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity,2);
        rlNj.setLayoutManager(layoutManager);
        rlNj.addItemDecoration(new GridSpacingItemDecoration(2, SizeUtils.dp2px(15), true));
        rlNj.setHasFixedSize(true);
        njAdapter = new CommonAdapter<NjBean>(mActivity, R.layout.r_item_nj, njList) {
            @Override
            protected void convert(ViewHolder holder, NjBean njBean, int position) {
                holder.setText(R.id.rtv_nj, njBean.getName());
            }
        };
        njAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // A grid item with children passes its own id as kcId. A leaf passes its parent id
                // as kcId and its own id as kbId. For example, a leaf with id "b" under parent "a"
                // opens with kcId "a" and kbId "b".
                if(njList.get(position).getChildList() != null && njList.get(position).getChildList().size()>0){
                    mActivity.startActivity(KcListActivity.class, new BundleBuilder()
                            .putString("kcId", njList.get(position).getId())
                            .create());
                }else{
                    mActivity.startActivity(KcListActivity.class, new BundleBuilder()
                            .putString("kcId", njList.get(position).getParentId())
                            .putString("kbId",njList.get(position).getId())
                            .create());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                return false;
            }
        });
        rlNj.setAdapter(njAdapter);
    }

    /**
     * Results arrive later through getNjListSuccess or getNjListFailure.
     */
    private void onLoading(){
        getMvpPresenter().getNjList();
    }

    /**
     * 切换到指定ID的系列
     * @param id 类型ID
     */
    public void switchToSeries(String id){
        // Before the first successful load there is nothing to switch to, so the call is ignored.
        // id must be non-null.
        if(xlList == null || xlList.size() <= 0){
            return;
        }

        // Searches the list by id. An id not in the list leaves the selection unchanged, and
        // choosing the already selected series skips the refresh.
        for(int i = 0 ; i < xlList.size() ; i++){
            if(id.equals(xlList.get(i).getId())){
                if(selectPosition != i){
                    selectPosition = i;
                    njList.clear();
                    njList.addAll(xlList.get(i).getChildList());
                    xlAdapter.notifyDataSetChanged();
                    njAdapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }

    @Override
    protected NjChosePresenter createPresenter() {
        return new NjChosePresenter(this);
    }

    @Override
    public void getNjListSuccess(BaseModel<List<NjBean>> njListModel) {
        // Replaces xlList but keeps selectPosition, so the same item stays selected after a
        // reload, unless the list is now too short for it.
        try {
            loadingLayout.setStatus(LoadingLayout.Success);
            xlList.clear();
            xlList.addAll(njListModel.getData());
            // Example: with the fourth series selected (index 3) and a reload that returns two
            // series, the selection falls back to the first.
            if (selectPosition >= xlList.size()) selectPosition = 0;
            // Keeps the restored selection in view.
            rlXl.scrollToPosition(selectPosition);
            njList.clear();
            njList.addAll(njListModel.getData().get(selectPosition).getChildList());
            xlAdapter.notifyDataSetChanged();
            njAdapter.notifyDataSetChanged();
        } catch (NullPointerException e) {
            // Reached when a view field was cleared by unbinding, or when the data or a child list
            // is null. The update stops with only a log line.
            Log.e("czk_njchoose", "variable not attached");
        }
    }

    @Override
    public void getNjListFailure(String message) {
        // This fixed message marks an empty result and shows the empty state. Any other message is
        // shown as the error text, with reload available.
        if("com.fenvorix.zgz.DATA_EMPTY".equals(message)){
            loadingLayout.setStatus(LoadingLayout.Empty);
            loadingLayout.setEmptyText("暂无信息");
        }else {
            loadingLayout.setStatus(LoadingLayout.Error);
            loadingLayout.setErrorText(message);
        }
    }
}
