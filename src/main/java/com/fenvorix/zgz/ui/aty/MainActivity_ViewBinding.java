/*
 * Finds the pager and the bottom tab strip by id and stores them in MainActivity's fields; unbind
 * nulls both fields and throws IllegalStateException if it is called a second time.
 */
package com.fenvorix.zgz.ui.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvorix.zgz.R;
import com.fenvorix.zgz.widget.NoTouchViewPager;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mainPager = Utils.findRequiredViewAsType(source, R.id.main_pager, "field 'mainPager'", NoTouchViewPager.class);
    target.mainBottomTab = Utils.findRequiredViewAsType(source, R.id.main_bottom_tab, "field 'mainBottomTab'", PageNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainPager = null;
    target.mainBottomTab = null;
  }
}
