/*
 * Binds the staff-management screen's views into the activity's fields and sends clicks on the
 * back icon, search bar and add-staff button to the activity's onViewClicked. The one-argument
 * constructor searches the window's decor view. The two-argument constructor looks up each view,
 * casts it and stores it on the target. The three clickable views are also kept here so that
 * unbind can detach their listeners. unbind nulls the target's fields and may run only once.
 */
package com.solvelor.smartpeace.gathersx.activity.staff;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelor.smartpeace.gathersx.R;

public class StaffManageActivity_ViewBinding implements Unbinder {
  private StaffManageActivity target;

  /**
   * Held only so unbind can remove the click listener set on this view, and likewise for the two
   * fields below.
   */
  private View view2131165409;

  private View view2131165523;

  private View view2131165231;

  @UiThread
  public StaffManageActivity_ViewBinding(StaffManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffManageActivity_ViewBinding(final StaffManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, so every view bound here must
    // exist in the inflated layout. The description string only feeds that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131165409 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once. All three clickable views share that handler, which tells them apart by
    // the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    view2131165523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views only get fields, with no click handling, so unbind has no listener to clear
    // for them.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_staff, "field 'btnAddStaff' and method 'onViewClicked'");
    target.btnAddStaff = Utils.castView(view, R.id.btn_add_staff, "field 'btnAddStaff'", Button.class);
    view2131165231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffManageActivity target = this.target;
    // The first call cleared target, so a second call fails here instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.llSearch = null;
    target.llTitle = null;
    target.rvList = null;
    target.btnAddStaff = null;
    target.mSwipeRefreshLayout = null;

    // Each anonymous listener holds the activity, so removing it releases the activity from these
    // views.
    view2131165409.setOnClickListener(null);
    view2131165409 = null;
    view2131165523.setOnClickListener(null);
    view2131165523 = null;
    view2131165231.setOnClickListener(null);
    view2131165231 = null;
  }
}
