/*
 * Fills a row's grid with a list of category entries. setData hands the list to
 * initHorizontalListView. That method builds a list adapter showing each entry's icon and name,
 * then sends item taps to the holder's mListener along with the grid, the position and the
 * matching entry. A new adapter is created on every setData.
 */
package com.fenvorix.zgz.holder;

import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;
import com.fenvorix.zgz.R;
import com.fenvorix.zgz.adapter.VBaseHolder;
import com.fenvorix.zgz.model.ClassifyBean;
import com.fenvorix.zgz.widget.NonSlidingGridView;

import java.util.List;

public class ClassifyHolder extends VBaseHolder<List<ClassifyBean>> {
    @BindView(R.id.hlv_item_horizon_listview)
    NonSlidingGridView hlv_item_horizon_listview;

    public ClassifyHolder(View itemView) {
        super(itemView);

    }

    @Override
    public void setData(int position, List<ClassifyBean> classifyBeans) {
        super.setData(position, classifyBeans);
        initHorizontalListView(classifyBeans);
    }

    /*
     *横向listview设置adapter
     * */
    private void initHorizontalListView(final List<ClassifyBean> data) {
        CommonAdapter adapter = new CommonAdapter<ClassifyBean>(mContext, R.layout.r_item_classify_a, data) {
            @Override
            protected void convert(ViewHolder helper, ClassifyBean item, int position) {
                // getIcon is passed to setImageResource, so it must be a drawable resource ID, not
                // a URL.
                helper.setImageResource(R.id.ic_item_img, item.getIcon());
                helper.setText(R.id.tv_item_name, item.getName());
            }
        };
        hlv_item_horizon_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are dropped when no listener is set; position indexes the same list the
                // adapter shows, so data.get(position) is the tapped entry.
                if (mListener != null) {
                    mListener.onItemClick(hlv_item_horizon_listview, position,data.get(position));
                }
            }
        });
        hlv_item_horizon_listview.setAdapter(adapter);
    }

    /**
     * Does nothing; every view is configured in setData.
     */
    @Override
    public void init() {

    }

}
