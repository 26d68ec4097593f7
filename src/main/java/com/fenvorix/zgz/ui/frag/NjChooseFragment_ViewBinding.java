/*
 * Looks up NjChooseFragment's two lists and its loading layout by id from the inflated view, and
 * fails at once if any is missing or of another type. unbind nulls these fields and may run only
 * once.
 */
package com.fenvorix.zgz.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weavey.loading.lib.LoadingLayout;
import com.fenvorix.zgz.R;

public class NjChooseFragment_ViewBinding implements Unbinder {
  private NjChooseFragment target;

  @UiThread
  public NjChooseFragment_ViewBinding(NjChooseFragment target, View source) {
    this.target = target;

    target.rlXl = Utils.findRequiredViewAsType(source, R.id.rl_xl, "field 'rlXl'", RecyclerView.class);
    target.rlNj = Utils.findRequiredViewAsType(source, R.id.rl_nj, "field 'rlNj'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking and clearing target first makes a second unbind throw IllegalStateException.
    NjChooseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlXl = null;
    target.rlNj = null;
    target.loadingLayout = null;
  }
}
