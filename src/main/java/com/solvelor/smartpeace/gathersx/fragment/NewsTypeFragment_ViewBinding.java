/*
 * Attaches a news list fragment's RecyclerView and pull-to-refresh layout to views in its inflated
 * layout, and drops them on unbind. The fragment should use the fields only between those two
 * calls.
 */
package com.solvelor.smartpeace.gathersx.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelor.smartpeace.gathersx.R;

/**
 * Binds NewsTypeFragment's views by id; unbind() undoes the bindings.
 */
public class NewsTypeFragment_ViewBinding implements Unbinder {
  private NewsTypeFragment target;

  @UiThread
  public NewsTypeFragment_ViewBinding(NewsTypeFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // Utils throws when refreshLayout is missing or isn't a SwipeRefreshLayout. The quoted name
    // only appears in that message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind hit the throw above rather than pass quietly.
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
  }
}
