package com.fenvorix.zgz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.fenvorix.zgz.listener.ItemListener;

/**
 * A vlayout row holder bound by ButterKnife; VBaseAdapter hands it context, listener and data.
 */
public class VBaseHolder<T> extends RecyclerView.ViewHolder {
    protected Context mContext;
    protected ItemListener mListener;

    public VBaseHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void init() {
    }

    public void setData(int position, T data) {
    }
}
