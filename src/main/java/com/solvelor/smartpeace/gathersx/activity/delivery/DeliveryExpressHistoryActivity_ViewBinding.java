/*
 * Connects DeliveryExpressHistoryActivity to its layout by storing the title bar, list and swipe
 * layout into the activity's fields. No clicks are bound here, so unbind only clears those fields
 * and throws if called a second time.
 */
package com.solvelor.smartpeace.gathersx.activity.delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelor.smartpeace.gathersx.R;

public class DeliveryExpressHistoryActivity_ViewBinding implements Unbinder {
  private DeliveryExpressHistoryActivity target;

  @UiThread
  public DeliveryExpressHistoryActivity_ViewBinding(DeliveryExpressHistoryActivity target) {
    // Searches from the window's decor view, so setContentView must run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryExpressHistoryActivity_ViewBinding(DeliveryExpressHistoryActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or has a different view type. This
    // stops the activity at bind time rather than later.
    target.rlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryExpressHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitlebar = null;
    target.rvList = null;
    target.mSwipeRefreshLayout = null;
  }
}
