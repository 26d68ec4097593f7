// Stand-in for zhy's recyclerview base.ViewHolder: a holder that caches child lookups.
package com.zhy.adapter.recyclerview.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class ViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) { super(itemView); }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View v = views.get(viewId);
        if (v == null) {
            v = itemView.findViewById(viewId);
            views.put(viewId, v);
        }
        return (V) v;
    }

    public ViewHolder setText(int viewId, String text) { ((TextView) getView(viewId)).setText(text); return this; }

    public ViewHolder setTextColor(int viewId, int color) { ((TextView) getView(viewId)).setTextColor(color); return this; }
    public ViewHolder setBackgroundColor(int viewId, int color) { getView(viewId).setBackgroundColor(color); return this; }
}
