/*
 * Binds KcDetailsActivity's views from a source view, routes clicks on two of them to
 * target.onViewClicked, and undoes all of it in unbind. The constructor fills the player, title,
 * VIP text, list and refresh fields. It also keeps the two clicked views so unbind can detach
 * their listeners later. unbind works only once after construction, and a second call throws.
 */
package com.fenvorix.zgz.ui.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.fenvorix.zgz.R;

public class KcDetailsActivity_ViewBinding implements Unbinder {
  private KcDetailsActivity target;

  private View tvOpenVipView;

  private View tvBackView;

  @UiThread
  public KcDetailsActivity_ViewBinding(KcDetailsActivity target) {
    // Uses the window's decor view as the lookup root, so every id must be inside the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KcDetailsActivity_ViewBinding(final KcDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detailPlayer'", StandardGSYVideoPlayer.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_open_vip is both a field and a click source, so it is found once and then cast. A missing
    // id throws, with this description in the message.
    view = Utils.findRequiredView(source, R.id.tv_open_vip, "field 'tv_open_vip' and method 'onViewClicked'");
    target.tv_open_vip = Utils.castView(view, R.id.tv_open_vip, "field 'tv_open_vip'", TextView.class);
    tvOpenVipView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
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
    KcDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a repeated unbind hits the check above
    // instead of clearing twice.
    this.target = null;

    target.detailPlayer = null;
    target.tvTitle = null;
    target.tv_open_vip = null;
    target.recycler = null;
    target.refreshLayout = null;

    tvOpenVipView.setOnClickListener(null);
    tvOpenVipView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
