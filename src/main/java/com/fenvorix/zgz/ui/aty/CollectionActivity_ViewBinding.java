/*
 * Connects CollectionActivity's annotated view fields to the views in its layout and disconnects
 * them again. The constructor looks up each field by id under the given root, which is the
 * window's decor view by default. unbind sets every field back to null, the state the activity's
 * callbacks check for.
 */
package com.fenvorix.zgz.ui.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenvorix.zgz.R;

/**
 * Binds CollectionActivity's list and empty panel. unbind() nulls them again.
 */
public class CollectionActivity_ViewBinding implements Unbinder {
  private CollectionActivity target;

  @UiThread
  public CollectionActivity_ViewBinding(CollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionActivity_ViewBinding(CollectionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so layout
    // and field must agree.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.llNull = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'llNull'", LinearLayout.class);
    target.tv_mag = Utils.findRequiredViewAsType(source, R.id.tv_mag, "field 'tv_mag'", TextView.class);
    target.tv_create = Utils.findRequiredViewAsType(source, R.id.tv_create, "field 'tv_create'", RadiusTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionActivity target = this.target;
    // A second unbind throws instead of doing nothing, and this.target is cleared before the
    // fields so the binding keeps no reference afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recycler = null;
    target.llNull = null;
    target.tv_mag = null;
    target.tv_create = null;
  }
}
