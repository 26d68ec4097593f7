/*
 * Shows one titled group. setData writes the group's name into tv_type_name and lays out its child
 * entries in a two-column grid. initHorizontalListView sets up the layout manager, the spacing
 * decoration and a shared image size only once, while mParams is still null. On every call it then
 * builds a fresh adapter that loads each child's rounded cover image and name and sends taps to
 * mListener with the tapped child.
 */
package com.fenvorix.zgz.holder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenvorix.zgz.R;
import com.fenvorix.zgz.adapter.VBaseHolder;
import com.fenvorix.zgz.model.HomeKbBean;
import com.fenvorix.zgz.utils.ScreenUtils;
import com.fenvorix.zgz.utils.SizeUtils;
import com.fenvorix.zgz.utils.StringSplitUtil;
import com.fenvorix.zgz.widget.transform.GlideRoundTransform;
import com.fenvorix.zgz.widget.transform.GridSpacingItemDecoration;

import java.util.List;

public class KbHolder extends VBaseHolder<HomeKbBean> {
    @BindView(R.id.hlv_item_horizon_listview)
    RecyclerView hlv_listview;
    @BindView(R.id.tv_type_name)
    TextView tv_type_name;

    /**
     * Image size shared by every cell; it is null until the first bind, so it also marks whether
     * the grid has been set up yet.
     */
    private LinearLayout.LayoutParams mParams;
    private CommonAdapter<HomeKbBean> commonAdapter;


    public KbHolder(View itemView) {
        super(itemView);

    }


    @Override
    public void setData(int position, HomeKbBean typeBeen) {
        super.setData(position, typeBeen);
        tv_type_name.setText(typeBeen.getCname());
        initHorizontalListView(typeBeen.getChilCourseList());
    }

    /**
     * 横向listview设置adapter
     */
    private void initHorizontalListView(final List<HomeKbBean> data) {
        // Runs once because addItemDecoration adds another decoration on each call, so repeating
        // it on every rebind would stack the spacing.
        if (mParams == null) {
            // Width is half of the screen width less 16dp, and height is that same span divided by
            // 3.3. For example, a 1080px screen at 3x density gives (1080-48)/2 = 516 wide and
            // 1032/3.3 ≈ 312 high.
            int width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(16)) / 2;
            mParams = new LinearLayout.LayoutParams(width, (int) ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(16)) / 3.3));
            hlv_listview.setLayoutManager(new GridLayoutManager(mContext, 2));
            hlv_listview.addItemDecoration(new GridSpacingItemDecoration(2, SizeUtils.dp2px(10), false));
        }
        // Rebuilt on every setData, replacing the previous adapter and its click listener.
        commonAdapter = new CommonAdapter<HomeKbBean>(mContext, R.layout.r_item_kb, data) {
            @Override
            protected void convert(ViewHolder holder, HomeKbBean item, int position) {
                ImageView mIc = holder.getView(R.id.ic_item_kb_img);
                TextView mName = holder.getView(R.id.tv_item_kbmc);
                // Every cell's image gets the same LayoutParams object, so all covers share one
                // fixed size.
                mIc.setLayoutParams(mParams);
                // CenterCrop runs before the rounding transform, so the corners are rounded on the
                // already cropped image.
                Glide.with(mContext)
                        .load(StringSplitUtil.getBookUrl(item.getImg()))
                        .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext))
                        .error(R.color.colorBackground)
                        .placeholder(R.color.colorBackground)
                        .dontAnimate()
                        .crossFade()
                        .into(mIc);
                mName.setText(item.getName());
            }
        };
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (mListener != null) {
                    // Taps are ignored when no listener is set; the adapter shows data as is, so
                    // position picks the tapped child.
                    mListener.onItemClick(view, position, data.get(position));
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        hlv_listview.setAdapter(commonAdapter);
        // With focus in touch mode turned off, the following requestFocus cannot take focus while
        // the screen is in touch mode.
        hlv_listview.setFocusableInTouchMode(false);
        hlv_listview.requestFocus();
    }

    @Override
    public void init() {

    }
}
