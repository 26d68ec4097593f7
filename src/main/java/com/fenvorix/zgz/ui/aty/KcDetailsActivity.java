/*
 * Loads one course by the id from the "pId" extra, shows its title and lessons, and plays a tapped
 * lesson in the embedded video player. beforeSetView reads the id before the layout is set.
 * initView wires the list and requests the detail, and a pull-to-refresh repeats that same
 * request. Each success replaces lessonList, which the adapter shows; a failure keeps the old list
 * and only shows a toast. Playback pauses with the activity and the player is released when it is
 * destroyed.
 */
package com.fenvorix.zgz.ui.aty;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenvorix.zgz.App;
import com.fenvorix.zgz.R;
import com.fenvorix.zgz.base.BaseModel;
import com.fenvorix.zgz.base.BaseMvpActivity;
import com.fenvorix.zgz.model.KcDetailInfo;
import com.fenvorix.zgz.mvp.kc_details.KcDetailsPresenter;
import com.fenvorix.zgz.mvp.kc_details.KcDetailsView;
import com.fenvorix.zgz.utils.StringSplitUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情页: the course's lessons, a tapped one plays in the player.
 */
public class KcDetailsActivity extends BaseMvpActivity<KcDetailsPresenter> implements KcDetailsView {

    @BindView(R.id.detail_player)
    StandardGSYVideoPlayer detailPlayer;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_open_vip)
    TextView tv_open_vip;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Course id from the intent; null if the extra is absent, and passed as is to every request.
     */
    private String mId;
    private List<KcDetailInfo.Lesson> lessonList = new ArrayList<>();
    private CommonAdapter<KcDetailInfo.Lesson> lessonAdapter;

    @Override
    protected void beforeSetView() {
        mId = getIntent().getStringExtra("pId");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_kc_details;
    }

    @Override
    protected void setTitleBar() {
    }

    @Override
    protected KcDetailsPresenter createPresenter() {
        return new KcDetailsPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The open-VIP link is shown only to users who are not VIP, checked once when the view is
        // built.
        tv_open_vip.setVisibility(App.getmUser().isVip() ? View.GONE : View.VISIBLE);
        // One request returns the whole lesson list, so load-more is off and only pull-to-refresh
        // reloads.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getMvpPresenter().getKcDetail(mId);
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        lessonAdapter = new CommonAdapter<KcDetailInfo.Lesson>(mContext, R.layout.r_item_lesson, lessonList) {
            @Override
            protected void convert(ViewHolder holder, KcDetailInfo.Lesson lesson, int position) {
                holder.setText(R.id.tv_item_lesson, lesson.getName());
            }
        };
        lessonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                KcDetailInfo.Lesson lesson = lessonList.get(position);
                // Lesson video paths go through StringSplitUtil.getUrl, which adds base_url to
                // relative paths; the lesson name becomes the player's title.
                detailPlayer.setUp(StringSplitUtil.getUrl(lesson.getVideo()), true, lesson.getName());
                detailPlayer.startPlayLogic();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Long presses are not consumed here.
                return false;
            }
        });
        recycler.setAdapter(lessonAdapter);
        getMvpPresenter().getKcDetail(mId);
    }

    @Override
    public void getKcDetailSuccess(BaseModel<KcDetailInfo> baseModel) {
        // refreshLayout is null once the bindings are cleared, so responses arriving after that
        // are dropped.
        if (refreshLayout == null) return;
        // Ends the pull-to-refresh state, whether the request came from a pull or from initView.
        refreshLayout.finishRefresh();
        tvTitle.setText(baseModel.getData().getName());
        lessonList.clear();
        lessonList.addAll(baseModel.getData().getLessonList());
        lessonAdapter.notifyDataSetChanged();
    }

    @Override
    public void getKcDetailFailure(String message) {
        // The null check guards only the refresh call; the toast shows in every case.
        if (refreshLayout != null) refreshLayout.finishRefresh();
        showToast(message);
    }

    @OnClick({R.id.tv_open_vip, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_open_vip:
                startActivity(VipActivity.class);
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback whenever the activity leaves the foreground.
        detailPlayer.onVideoPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the player before the base class's onDestroy runs.
        detailPlayer.release();
        super.onDestroy();
    }
}
