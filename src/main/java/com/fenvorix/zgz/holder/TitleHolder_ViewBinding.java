/*
 * Connects TitleHolder's tv_item_title_name field to the TextView with that ID under the given
 * root. Binding fails if the view is missing or has another type. unbind clears the field.
 */
package com.fenvorix.zgz.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvorix.zgz.R;

public class TitleHolder_ViewBinding implements Unbinder {
  private TitleHolder target;

  @UiThread
  public TitleHolder_ViewBinding(TitleHolder target, View source) {
    this.target = target;

    target.tv_item_title_name = Utils.findRequiredViewAsType(source, R.id.tv_item_title_name, "field 'tv_item_title_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleHolder target = this.target;
    // A second unbind throws, because the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_item_title_name = null;
  }
}
