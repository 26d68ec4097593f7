/*
 * Shows a horizontal strip of categories from KcListPresenter and, below it, a paged two-column
 * grid of items for the selected category, with search, pull-to-refresh and load-more. initView
 * sets up listeners and adapters, then requests the category list. Its success picks the selected
 * entry and calls onLoading, which requests page 1 of items. Item responses replace or append to
 * dataList depending on the refresh layout's state. selectP, mKbId, mKey and page are shared by
 * the callbacks and decide what the next request sends.
 */
package com.fenvorix.zgz.ui.aty;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.ui.view.radius.RadiusEditText;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenvorix.zgz.R;
import com.fenvorix.zgz.base.BaseModel;
import com.fenvorix.zgz.base.BaseMvpActivity;
import com.fenvorix.zgz.base.BasePage;
import com.fenvorix.zgz.model.KbInfo;
import com.fenvorix.zgz.model.NjInfo;
import com.fenvorix.zgz.mvp.kc_list.KcListPresenter;
import com.fenvorix.zgz.mvp.kc_list.KcListView;
import com.fenvorix.zgz.utils.KeyboardUtils;
import com.fenvorix.zgz.utils.ScreenUtils;
import com.fenvorix.zgz.utils.SizeUtils;
import com.fenvorix.zgz.utils.StringSplitUtil;
import com.fenvorix.zgz.widget.transform.GlideRoundTransform;
import com.fenvorix.zgz.widget.transform.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class KcListActivity extends BaseMvpActivity<KcListPresenter> implements KcListView {

	@BindView(R.id.tv_search)
	RadiusEditText tvSearch;
	@BindView(R.id.recycler_kc)
	RecyclerView recyclerKc;
	@BindView(R.id.recycler)
	RecyclerView recycler;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	@BindView(R.id.loadingLayout)
	LoadingLayout loadingLayout;

	/**
	 * Keyword sent with load-more requests. Refresh and onLoading clear it to an empty string, and
	 * a search sets it.
	 */
	private String mKey = "";//搜索关键字
	private String mKcId;//科次ID
	private String mKbId;//实验ID
	/**
	 * Index into mKc of the highlighted category. convert colours only this position with
	 * appColor.
	 */
	private int selectP;//科次选中
	/**
	 * Last page received. Its count and pageNo decide whether load-more asks for another page.
	 */
	private BasePage<KbInfo> page;//实验列表
	private List<KbInfo> dataList;//实验数据
	private ArrayList<NjInfo> mKc = new ArrayList<>();//年级
	private CommonAdapter kcAdapter;
	private LinearLayout.LayoutParams layoutParams;//图片高度
	private CommonAdapter<KbInfo> kbAdapter;

	@Override
	public void getKcListSuccess(BaseModel<List<NjInfo>> baseModel) {
		// The list is cleared and refilled rather than replaced, because kcAdapter holds this same
		// list object.
		mKc.clear();
		mKc.addAll(baseModel.getData());
		kcAdapter.notifyDataSetChanged();

		// With an id from the intent, the matching entry is selected and scrolled into view, and
		// if none matches, selectP keeps its old value. Without an id, the first entry is taken.
		if (!TextUtils.isEmpty(mKbId)) {
			for (int i = 0; i < mKc.size(); i++) {
				//寻找实验ID,找到后赋值，并且跳出整个循环
				if (mKbId.equals(mKc.get(i).getId())) {
					selectP = i;
					mKbId = mKc.get(selectP).getId();
					recyclerKc.scrollToPosition(selectP);
					break;
				}
			}

		} else {
			selectP = 0;
			mKbId = mKc.get(selectP).getId();
		}

		// Requests page 1 of items for the selected category, so the grid follows the strip.
		onLoading();
	}

	@Override
	public void getKcListFailure(String baseError) {
		try {
			// The marker string means no data and is shown as the empty state. Any other text is
			// shown as the error message.
			if ("com.fenvorix.zgz.DATA_EMPTY".equals(baseError)) {
				loadingLayout.setStatus(LoadingLayout.Empty);
				loadingLayout.setEmptyText("暂无数据");
			} else {
				loadingLayout.setStatus(LoadingLayout.Error);
				loadingLayout.setErrorText(baseError);
			}
		} catch (NullPointerException e) {
			Log.e("zgz_NAIN", "variable not attached");
		}
	}

	@Override
	public void getKbListSuccess(BaseModel<BasePage<KbInfo>> baseModel) {
		try {
			loadingLayout.setStatus(LoadingLayout.Success);
			page = baseModel.getData();
			// The search box is emptied on each success, but mKey keeps the last keyword, and
			// load-more still sends it until a load without keyword clears it.
			tvSearch.setText("");

			// Pull-to-refresh replaces the list, while load-more appends and passes true once
			// count reaches the held size. Example: count 25 with 20 held, plus a page of 5, gives
			// 25 <= 25. Other requests, such as a search or a category pick, also replace.
			if (refreshLayout.isRefreshing()) {
				refreshLayout.finishRefresh();
				dataList.clear();
				dataList.addAll(page.getList());
			} else if (refreshLayout.isLoading()) {
				dataList.addAll(page.getList());
				if (page.getCount() <= dataList.size()) {
					//如果总条数<=已加载的条数，隐藏为正在加载更多
					refreshLayout.finishLoadmore(true);
				} else {
					refreshLayout.finishLoadmore();
				}
			} else {
				refreshLayout.finishRefresh();
				dataList.clear();
				dataList.addAll(page.getList());
			}
			kbAdapter.notifyDataSetChanged();
		} catch (NullPointerException e) {
			Log.e("zgz_NAIN", "variable not attached");
		}
	}

	@Override
	public void getKbListFailure(String baseError) {
		try {
			if ("com.fenvorix.zgz.DATA_EMPTY".equals(baseError)) {
				loadingLayout.setStatus(LoadingLayout.Empty);
				loadingLayout.setEmptyText("暂无数据");
			} else {
				loadingLayout.setStatus(LoadingLayout.Error);
				loadingLayout.setErrorText(baseError);
			}
			// A failure ends the refresh or load-more and empties the grid, except after a failed
			// load-more page, which keeps the pages already held.
			boolean loadingMore = refreshLayout.isLoading();
			refreshLayout.finishRefresh();
			refreshLayout.finishLoadmore(false);
			if (!loadingMore) dataList.clear();
			kbAdapter.notifyDataSetChanged();
		} catch (NullPointerException e) {
			Log.e("zgz_NAIN", "variable not attached");
		}
	}

	@Override
	protected void beforeSetView() {
		// Without extras, mKcId stays null, which initView treats the same as empty.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			mKcId = bundle.getString("kcId", "");
			mKbId = bundle.getString("kbId", "");
		}
	}

	@Override
	protected int getLayout() {
		return R.layout.activity_kc_list;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		// Without a category id, the screen closes before any view setup or request.
		if (TextUtils.isEmpty(mKcId)) {
			onBackPressed();
			return;
		}
		// Listeners and adapters are set before the first request, because its callbacks use
		// kcAdapter, kbAdapter and dataList.
		initLoading();
		initSearch();
		initKcList();
		initRecyclerView();
		loadingLayout.setStatus(LoadingLayout.Loading);
		getMvpPresenter().getKcList(mKcId);
	}

	private void initLoading() {
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				// Refresh drops any keyword and reloads page 1 of the current category.
				mKey = "";
				getMvpPresenter().getKbList(mKbId, "", 1);
			}
		});

		loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
			@Override
			public void onReload(View v) {
				if (loadingLayout !=null){
					loadingLayout.setStatus(LoadingLayout.Loading);
				}
				// Reload starts again from the category list, whose success then reloads the
				// items.
				getMvpPresenter().getKcList(mKcId);
			}
		});

		refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {//加载更多
			@Override
			public void onLoadmore(RefreshLayout refreshlayout) {
				// Requests pageNo + 1 only while count exceeds the rows held. For example, count
				// 25, 20 held and pageNo 2 requests page 3. Before any page has arrived, load-more
				// just finishes.
				if (page != null) {
					if (page.getCount() > dataList.size()) {
						getMvpPresenter().getKbList(mKbId, getmKey(), page.getPageNo() + 1);
					} else {
						//如果没有更多数据了，隐藏为加载更多全部加载完成
						if (refreshLayout != null) refreshLayout.finishLoadmore(true);
					}
				}
				else {
					//如果没有更多数据了，隐藏为加载更多全部加载完成
					if (refreshLayout != null) refreshLayout.finishLoadmore(true);
				}
			}
		});
	}

	private void initSearch() {
		tvSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		tvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Search fires on IME_ACTION_SEARCH or an Enter key event. Other actions return
				// false, so default handling applies.
				if (actionId == EditorInfo.IME_ACTION_SEARCH
						|| (event != null && event.getKeyCode()
						== KeyEvent.KEYCODE_ENTER)) {
					KeyboardUtils.hideSoftInput(tvSearch);
					// The trimmed text becomes mKey so later load-more pages keep the same filter,
					// and the search restarts at page 1.
					mKey = tvSearch.getText().toString().trim();
					getMvpPresenter().getKbList(mKbId, getmKey(), 1);
					return true;
				}
				return false;
			}
		});
	}

	private void initKcList() {
		mKc = new ArrayList<>();
		LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
		recyclerKc.setLayoutManager(layoutManager);
		kcAdapter = new CommonAdapter<NjInfo>(mContext, R.layout.r_item_kc, mKc) {
			@Override
			protected void convert(ViewHolder holder, NjInfo item, int position) {
				TextView tvNj = holder.getView(R.id.rtv_nj);
				tvNj.setText(item.getCname());
				if (selectP == position) {
					tvNj.setTextColor(getResources().getColor(R.color.appColor));
				} else {
					tvNj.setTextColor(getResources().getColor(R.color.color_6));
				}
			}
		};

		kcAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
				// Tapping the selected category does nothing. A new one updates selectP and mKbId,
				// reloads page 1, recolours the strip and scrolls the grid to the top.
				if (position != selectP) {
					selectP = position;
					mKbId = mKc.get(position).getId();
					onLoading();
					kcAdapter.notifyDataSetChanged();
					recycler.scrollToPosition(0);
				}
			}

			@Override
			public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
				return false;
			}
		});
		recyclerKc.setAdapter(kcAdapter);
	}

	private void initRecyclerView() {
		// dataList must exist before kbAdapter is built over it. Responses only clear and refill
		// it.
		dataList = new ArrayList<>();

		GridLayoutManager manager = new GridLayoutManager(mContext, 2);
		recycler.setLayoutManager(manager);
		recycler.addItemDecoration(new GridSpacingItemDecoration(2, SizeUtils.dp2px(15), true));
		recycler.setHasFixedSize(true);
		//图片宽度为两列平分，高度按比例计算
		int width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(16)) / 2;
		// Width is half of the screen width minus 16dp, and height divides that same span by 3.3.
		// Example: a 1080px screen where 16dp is 48px gives width 516 and height 1032 / 3.3 = 312
		// after the int cast.
		layoutParams = new LinearLayout.LayoutParams(width, (int) ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(16)) / 3.3));

		kbAdapter = new CommonAdapter<KbInfo>(mContext, R.layout.r_item_kb, dataList) {
			@Override
			protected void convert(ViewHolder holder, KbInfo item, int position) {
				ImageView imageView = holder.getView(R.id.ic_item_kb_img);
				// Every bound row gets the shared layoutParams, so all grid images are the same
				// size.
				imageView.setLayoutParams(layoutParams);
				Glide.with(mContext)
						.load(StringSplitUtil.getBookUrl(item.getImg()))                       //加载图片
						.transform(new CenterCrop(mContext), new GlideRoundTransform(mContext))     //圆角处理
						.error(R.color.colorBackground)             //设置错误图片
						.placeholder(R.color.colorBackground)       //设置占位图片
						.dontAnimate()                              //设置图片过渡动画为不过渡
						.crossFade()                                //设置过度动画为淡出淡入动画，默认淡入动画
						.into(imageView);
				holder.setText(R.id.tv_item_kbmc, item.getName());
			}
		};
		kbAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
				Bundle bundle = new Bundle();
				// Passes the tapped item's id as pId to the details screen.
				bundle.putString("pId", dataList.get(position).getId());
				startActivity(KcDetailsActivity.class, bundle);
			}

			@Override
			public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
				return false;
			}
		});
		recycler.setAdapter(kbAdapter);
	}

	@Override
	protected void setTitleBar() {


	}

	/**
	 * 选择某个科目之后
	 */
	private void onLoading() {
		// Clearing mKey keeps load-more pages unfiltered after a category change.
		mKey = "";
		getMvpPresenter().getKbList(mKbId, "", 1);
	}

	@Override
	protected KcListPresenter createPresenter() {
		return new KcListPresenter(this);
	}

	private String getmKey() {
		return mKey;
	}
}
