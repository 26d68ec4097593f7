/*
 * Binds HomeFragment's recycler, loadingLayout and refreshLayout fields to views under the given
 * root. Taps on tv_search are wired to onViewClicked, but that view is not stored in a fragment
 * field. unbind clears the fields and the listener.
 */
package com.fenvorix.zgz.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;
import com.fenvorix.zgz.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View searchView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The view is kept only in searchView, so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.loadingLayout = null;
    target.refreshLayout = null;

    // Removing the listener stops later taps from reaching a fragment whose bound fields are
    // already null.
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
