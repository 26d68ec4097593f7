/*
 * One vlayout section: items come from a list, each row view is inflated from a layout id and
 * wrapped in a holder class built by reflection, and binding hands the holder its position and
 * item. The setters return the adapter so they can be chained before the section is added.
 */
package com.fenvorix.zgz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.fenvorix.zgz.listener.ItemListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A vlayout section: each item is shown by a holder of the given class on the given layout.
 */
public class VBaseAdapter<T> extends DelegateAdapter.Adapter<VBaseHolder<T>> {
    private Context mContext;
    private List<T> mData = new ArrayList<>();
    private int mLayout;
    private LayoutHelper mLayoutHelper;
    private Class<? extends VBaseHolder> mHolder;
    private ItemListener mListener;

    public VBaseAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the given list itself, not a copy, and notifies nobody; getData returns this same
     * list.
     */
    public VBaseAdapter<T> setData(List<T> data) {
        mData = data;
        return this;
    }

    public VBaseAdapter<T> setLayout(int layout) {
        mLayout = layout;
        return this;
    }

    public VBaseAdapter<T> setLayoutHelper(LayoutHelper layoutHelper) {
        mLayoutHelper = layoutHelper;
        return this;
    }

    public VBaseAdapter<T> setHolder(Class<? extends VBaseHolder> holder) {
        mHolder = holder;
        return this;
    }

    public VBaseAdapter<T> setListener(ItemListener listener) {
        mListener = listener;
        return this;
    }

    public List<T> getData() {
        return mData;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @SuppressWarnings("unchecked")
    @Override
    public VBaseHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            // The holder class needs a public constructor taking a single View; without one this
            // throws, wrapped below as IllegalStateException.
            VBaseHolder<T> holder = mHolder.getConstructor(View.class)
                    .newInstance(LayoutInflater.from(mContext).inflate(mLayout, parent, false));
            holder.mContext = mContext;
            holder.mListener = mListener;
            // init runs only after context and listener are set, so subclasses may use both there.
            holder.init();
            return holder;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onBindViewHolder(VBaseHolder<T> holder, int position) {
        // Position is within this section, so it indexes mData directly.
        holder.setData(position, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
