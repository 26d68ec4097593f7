/*
 * Fills KcListActivity's five bound view fields by id from a source view and clears them again in
 * unbind, with no click listeners attached. The single-argument constructor looks the views up in
 * the activity window's decor view. Each lookup throws if its id is missing or the view has the
 * wrong type, naming the quoted field in the message.
 */
package com.fenvorix.zgz.ui.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;
import com.fenvorix.zgz.R;

public class KcListActivity_ViewBinding implements Unbinder {
  private KcListActivity target;

  @UiThread
  public KcListActivity_ViewBinding(KcListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KcListActivity_ViewBinding(KcListActivity target, View source) {
    this.target = target;

    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", RadiusEditText.class);
    target.recyclerKc = Utils.findRequiredViewAsType(source, R.id.recycler_kc, "field 'recyclerKc'", RecyclerView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KcListActivity target = this.target;
    // unbind works once: target is nulled first, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.recyclerKc = null;
    target.recycler = null;
    target.loadingLayout = null;
    target.refreshLayout = null;
  }
}
