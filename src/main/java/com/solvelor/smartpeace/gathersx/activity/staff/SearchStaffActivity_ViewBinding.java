/*
 * Binds the views of SearchStaffActivity's layout to its fields and sends clicks on the back
 * arrow, the history delete area and the search button to onViewClicked. The constructor looks up
 * each view under the given root, checks its type and assigns it. It keeps the three clickable
 * views so that unbind can later detach their listeners. unbind clears every field it set and may
 * run only once.
 */
package com.solvelor.smartpeace.gathersx.activity.staff;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelor.smartpeace.gathersx.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchStaffActivity_ViewBinding implements Unbinder {
  private SearchStaffActivity target;

  /**
   * The clickable views are kept here because btn_search has no field on the target, and unbind
   * must reach all three to remove their listeners.
   */
  private View ivBackClickView;

  private View llDeleteClickView;

  private View btnSearchClickView;

  @UiThread
  public SearchStaffActivity_ViewBinding(SearchStaffActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run, as
    // onCreate does before bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchStaffActivity_ViewBinding(final SearchStaffActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is absent; the message names both the field and the method that depend on
    // it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, then forwards to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_delete, "field 'llDelete' and method 'onViewClicked'");
    target.llDelete = Utils.castView(view, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    llDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", TagFlowLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The search button has no field; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    btnSearchClickView = view;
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
    SearchStaffActivity target = this.target;
    // A second unbind fails, since target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etSearch = null;
    target.llSearch = null;
    target.llTitle = null;
    target.llDelete = null;
    target.tagLayout = null;
    target.llTop = null;
    target.rvList = null;
    target.mSwipeRefreshLayout = null;

    // Removing the listeners stops the views from holding references back to the activity.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    llDeleteClickView.setOnClickListener(null);
    llDeleteClickView = null;
    btnSearchClickView.setOnClickListener(null);
    btnSearchClickView = null;
  }
}
