/*
 * Shows a single title string in one text view each time setData is called; init does nothing.
 */
package com.fenvorix.zgz.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvorix.zgz.R;
import com.fenvorix.zgz.adapter.VBaseHolder;

public class TitleHolder extends VBaseHolder<String> {
    @BindView(R.id.tv_item_title_name)
    TextView tv_item_title_name;

    public TitleHolder(View itemView) {
        super(itemView);

    }

    @Override
    public void setData(int position, String title) {
        super.setData(position, title);
        tv_item_title_name.setText(title);
    }

    @Override
    public void init() {

    }
}
