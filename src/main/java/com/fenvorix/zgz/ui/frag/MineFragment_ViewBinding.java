/*
 * Connects MineFragment to its layout. The constructor looks up four fields by id and attaches one
 * click listener per row, each forwarding to MineFragment.onViewClicked, and unbind undoes all of
 * it. Each row view is kept in its own field so that unbind can remove exactly the listeners it
 * set. The constructor runs on the UI thread with the inflated layout as source, and unbind may be
 * called only once.
 */
package com.fenvorix.zgz.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvorix.zgz.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Holds the same view object as target.ll_vip, kept separately so its listener can still be
   * removed after the fragment field is cleared.
   */
  private View llVipView;
  private View llHeadNameView;
  private View llRecordView;
  private View llShareView;
  private View llCollectionView;
  private View llSettingView;
  private View llServerView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw IllegalStateException naming the field when the id is missing
    // from the layout or has the wrong type. A layout change therefore fails at binding time
    // rather than later.
    target.ivMineUserImg = Utils.findRequiredViewAsType(source, R.id.iv_mine_user_img, "field 'ivMineUserImg'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    // ll_vip is both a field and a click target, so it is fetched once as a plain View, then cast
    // for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.ll_vip, "field 'll_vip' and method 'onViewClicked'");
    target.ll_vip = Utils.castView(view, R.id.ll_vip, "field 'll_vip'", LinearLayout.class);
    llVipView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the one
    // just delivered, which keeps a quick double tap from opening a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_head_name, "method 'onViewClicked'");
    llHeadNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_record, "method 'onViewClicked'");
    llRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onViewClicked'");
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection, "method 'onViewClicked'");
    llCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onViewClicked'");
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_server, "method 'onViewClicked'");
    llServerView = view;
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
    // Clearing target first makes a second call throw instead of running the cleanup again.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so the fragment no longer holds the old views through them.
    target.ivMineUserImg = null;
    target.tvUserName = null;
    target.tvDesc = null;
    target.ll_vip = null;

    // Removes each listener, since every one of them holds a reference to the fragment.
    llVipView.setOnClickListener(null);
    llVipView = null;
    llHeadNameView.setOnClickListener(null);
    llHeadNameView = null;
    llRecordView.setOnClickListener(null);
    llRecordView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    llCollectionView.setOnClickListener(null);
    llCollectionView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    llServerView.setOnClickListener(null);
    llServerView = null;
  }
}
