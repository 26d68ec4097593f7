// Stand-in for zhy's MultiItemTypeAdapter: a list-backed RecyclerView adapter reporting item taps.
package com.zhy.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * This stub has one view type only, whereas the library's MultiItemTypeAdapter picks each item's
 * layout through added item-view delegates.
 */
public abstract class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected List<T> mDatas;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    public MultiItemTypeAdapter(Context context, List<T> datas) { mContext = context; mDatas = datas; }

    /** Sends the holder's clicks and long clicks, with its adapter position, to the listener. */
    protected void setListener(final ViewHolder holder) {
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) mListener.onItemClick(v, holder, holder.getAdapterPosition());
        });
        holder.itemView.setOnLongClickListener(v ->
                mListener != null && mListener.onItemLongClick(v, holder, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() { return mDatas.size(); }

    public void setOnItemClickListener(OnItemClickListener listener) { mListener = listener; }
}
