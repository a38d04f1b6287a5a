/*
 * Connects an ExpresssCheckActivity to its layout by finding the scan and statistics tiles,
 * storing them in the activity, and routing their debounced clicks to onViewClicked. unbind clears
 * the fields and detaches both listeners, and it throws if it is called a second time.
 */
package com.solvelor.smartpeace.gathersx.activity.delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelor.smartpeace.gathersx.R;

public class ExpresssCheckActivity_ViewBinding implements Unbinder {
  private ExpresssCheckActivity target;

  private View rlScanView;

  private View rlStatisticsView;

  @UiThread
  public ExpresssCheckActivity_ViewBinding(ExpresssCheckActivity target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpresssCheckActivity_ViewBinding(final ExpresssCheckActivity target, View source) {
    this.target = target;

    View view;
    // Throws if rl_scan is missing, and castView throws if it is not a RelativeLayout; the quoted
    // text appears in that error.
    view = Utils.findRequiredView(source, R.id.rl_scan, "field 'rlScan' and method 'onViewClicked'");
    target.rlScan = Utils.castView(view, R.id.rl_scan, "field 'rlScan'", RelativeLayout.class);
    rlScanView = view;
    // The listener holds the activity through the captured target, so unbind must remove it to
    // release that reference.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_statistics, "field 'rlStatistics' and method 'onViewClicked'");
    target.rlStatistics = Utils.castView(view, R.id.rl_statistics, "field 'rlStatistics'", RelativeLayout.class);
    rlStatisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls target first so a repeated call throws at the check, then clears the activity fields and
   * detaches each stored listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    ExpresssCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlScan = null;
    target.rlStatistics = null;

    rlScanView.setOnClickListener(null);
    rlScanView = null;
    rlStatisticsView.setOnClickListener(null);
    rlStatisticsView = null;
  }
}
