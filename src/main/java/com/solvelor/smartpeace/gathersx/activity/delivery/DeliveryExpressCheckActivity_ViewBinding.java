/*
 * Connects DeliveryExpressCheckActivity to its layout. Four required views are looked up and
 * stored in the activity's fields, and clicks on the scan area are forwarded to onViewClicked.
 * unbind clears the fields and that listener, and fails if called twice.
 */
package com.solvelor.smartpeace.gathersx.activity.delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelor.smartpeace.gathersx.R;

public class DeliveryExpressCheckActivity_ViewBinding implements Unbinder {
  private DeliveryExpressCheckActivity target;

  private View llScanView;

  @UiThread
  public DeliveryExpressCheckActivity_ViewBinding(DeliveryExpressCheckActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryExpressCheckActivity_ViewBinding(final DeliveryExpressCheckActivity target,
      View source) {
    this.target = target;

    View view;
    target.rlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    // The scan area is both a field and a click source. It is found once and kept in llScanView so
    // the listener can be removed later.
    view = Utils.findRequiredView(source, R.id.ll_scan, "field 'llScan' and method 'onViewClicked'");
    target.llScan = Utils.castView(view, R.id.ll_scan, "field 'llScan'", LinearLayout.class);
    llScanView = view;
    // The debouncing listener ignores repeated taps until the first one is handled, so a double
    // tap does not start the scanner twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryExpressCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitlebar = null;
    target.llScan = null;
    target.rvList = null;
    target.llBottom = null;

    // Detaching the listener releases the anonymous listener's reference to the activity.
    llScanView.setOnClickListener(null);
    llScanView = null;
  }
}
