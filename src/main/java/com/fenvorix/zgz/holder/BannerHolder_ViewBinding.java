/*
 * Connects BannerHolder's mBanner field to the view with the bga_banner ID under the given root,
 * failing if it is missing or of another type, and clears it on unbind.
 */
package com.fenvorix.zgz.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.fenvorix.zgz.R;

public class BannerHolder_ViewBinding implements Unbinder {
  private BannerHolder target;

  @UiThread
  public BannerHolder_ViewBinding(BannerHolder target, View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.bga_banner, "field 'mBanner'", BGABanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerHolder target = this.target;
    // A second unbind throws, because the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
  }
}
