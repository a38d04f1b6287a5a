/*
 * Looks up the print-history list and its pull-to-refresh container in a view tree and stores them
 * in the activity's fields; unbind() clears them again and may run only once.
 */
package com.solvelor.smartpeace.gathersx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelor.smartpeace.gathersx.R;

/**
 * Binds PrintHistoryActivity's views by id; unbind() undoes the bindings.
 */
public class PrintHistoryActivity_ViewBinding implements Unbinder {
  private PrintHistoryActivity target;

  @UiThread
  public PrintHistoryActivity_ViewBinding(PrintHistoryActivity target) {
    // With the window's decor view as the root, the lookup covers the whole content, so
    // setContentView must have run first or the required views are not found and construction
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintHistoryActivity_ViewBinding(PrintHistoryActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintHistoryActivity target = this.target;
    // Because target is cleared before the fields, a second unbind() fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
  }
}
