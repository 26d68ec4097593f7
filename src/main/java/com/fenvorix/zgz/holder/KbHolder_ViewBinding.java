/*
 * Connects KbHolder's two fields to views under the given root: the grid is found by the
 * hlv_item_horizon_listview ID as a RecyclerView, and the label by the tv_type_name ID as a
 * TextView. Binding fails if either view is missing or has another type. unbind nulls both fields.
 */
package com.fenvorix.zgz.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvorix.zgz.R;

public class KbHolder_ViewBinding implements Unbinder {
  private KbHolder target;

  @UiThread
  public KbHolder_ViewBinding(KbHolder target, View source) {
    this.target = target;

    target.hlv_listview = Utils.findRequiredViewAsType(source, R.id.hlv_item_horizon_listview, "field 'hlv_listview'", RecyclerView.class);
    target.tv_type_name = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tv_type_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KbHolder target = this.target;
    // A second unbind throws, because the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hlv_listview = null;
    target.tv_type_name = null;
  }
}
