/*
 * Connects ClassifyHolder's grid field to the view with the hlv_item_horizon_listview ID under the
 * given root. Binding fails if that view is missing or is not a NonSlidingGridView. unbind clears
 * the field.
 */
package com.fenvorix.zgz.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvorix.zgz.R;
import com.fenvorix.zgz.widget.NonSlidingGridView;

public class ClassifyHolder_ViewBinding implements Unbinder {
  private ClassifyHolder target;

  @UiThread
  public ClassifyHolder_ViewBinding(ClassifyHolder target, View source) {
    this.target = target;

    target.hlv_item_horizon_listview = Utils.findRequiredViewAsType(source, R.id.hlv_item_horizon_listview, "field 'hlv_item_horizon_listview'", NonSlidingGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyHolder target = this.target;
    // A second unbind throws, because the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hlv_item_horizon_listview = null;
  }
}
