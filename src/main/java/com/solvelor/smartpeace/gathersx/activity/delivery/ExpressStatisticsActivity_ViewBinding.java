/*
 * Connects an ExpressStatisticsActivity to its inflated layout. The constructor looks up every
 * view by resource id, stores each one in the matching activity field, and attaches debounced
 * click listeners to the interactive ones. The back icon, date header and search icon send clicks
 * to onViewClicked. The range rows, the start and end date fields and both buttons send clicks to
 * onViewClicked2, which must tell them apart by view id. unbind reverses all of this and may run
 * once only, after construction has finished.
 */
package com.solvelor.smartpeace.gathersx.activity.delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelor.smartpeace.gathersx.R;

public class ExpressStatisticsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being populated; unbind sets it to null, and a second unbind call detects that and
   * throws instead of clearing twice.
   */
  private ExpressStatisticsActivity target;

  /**
   * The twelve View fields below keep each clickable view so unbind can detach its listener; views
   * without listeners are stored only on the activity.
   */
  private View ivBackView;

  private View llDateView;

  private View ivSearchView;

  private View llTodayView;

  private View llYesterdayView;

  private View ll3daysView;

  private View llLastweekView;

  private View llMonthView;

  private View tvStartdateView;

  private View tvEnddatwView;

  private View btnDismissView;

  private View btnConfirmDateView;

  /**
   * Searches from the window's decor view, so the activity must already have called
   * setContentView, otherwise every required lookup fails.
   */
  @UiThread
  public ExpressStatisticsActivity_ViewBinding(ExpressStatisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root that every id is searched under; the constructor must run on the main
   * thread because it touches views and sets listeners.
   */
  @UiThread
  public ExpressStatisticsActivity_ViewBinding(final ExpressStatisticsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and the quoted description names
    // the field and method in that error; castView then throws if the view is not the requested
    // class.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The anonymous listener captures target, so while it is attached the view holds a reference
    // to the activity; the debouncing base ignores repeat clicks until the main thread has handled
    // the current one, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step and are not kept in a local
    // field, because unbind has no listener to remove from them.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivPull = Utils.findRequiredViewAsType(source, R.id.iv_pull, "field 'ivPull'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'llDate' and method 'onViewClicked'");
    target.llDate = Utils.castView(view, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    llDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here the six range rows, the two date fields and both buttons all go to onViewClicked2,
    // so adding a new clickable view to this group means adding a matching id case there.
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_today, "field 'llToday' and method 'onViewClicked2'");
    target.llToday = Utils.castView(view, R.id.ll_today, "field 'llToday'", LinearLayout.class);
    llTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    target.tvYesterday = Utils.findRequiredViewAsType(source, R.id.tv_yesterday, "field 'tvYesterday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_yesterday, "field 'llYesterday' and method 'onViewClicked2'");
    target.llYesterday = Utils.castView(view, R.id.ll_yesterday, "field 'llYesterday'", LinearLayout.class);
    llYesterdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    target.tv3days = Utils.findRequiredViewAsType(source, R.id.tv_3days, "field 'tv3days'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_3days, "field 'll3days' and method 'onViewClicked2'");
    target.ll3days = Utils.castView(view, R.id.ll_3days, "field 'll3days'", LinearLayout.class);
    ll3daysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    target.tvLastweek = Utils.findRequiredViewAsType(source, R.id.tv_lastweek, "field 'tvLastweek'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_lastweek, "field 'llLastweek' and method 'onViewClicked2'");
    target.llLastweek = Utils.castView(view, R.id.ll_lastweek, "field 'llLastweek'", LinearLayout.class);
    llLastweekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_month, "field 'llMonth' and method 'onViewClicked2'");
    target.llMonth = Utils.castView(view, R.id.ll_month, "field 'llMonth'", LinearLayout.class);
    llMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    // tvCostom gets no listener; only tvStartdate and tvEnddatw below respond to taps.
    target.tvCostom = Utils.findRequiredViewAsType(source, R.id.tv_costom, "field 'tvCostom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_startdate, "field 'tvStartdate' and method 'onViewClicked2'");
    target.tvStartdate = Utils.castView(view, R.id.tv_startdate, "field 'tvStartdate'", TextView.class);
    tvStartdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_enddatw, "field 'tvEnddatw' and method 'onViewClicked2'");
    target.tvEnddatw = Utils.castView(view, R.id.tv_enddatw, "field 'tvEnddatw'", TextView.class);
    tvEnddatwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dismiss, "field 'btnDismiss' and method 'onViewClicked2'");
    target.btnDismiss = Utils.castView(view, R.id.btn_dismiss, "field 'btnDismiss'", Button.class);
    btnDismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    // The container and the six check images are plain lookups with no listeners; binding order
    // does not matter to them, but every id must exist in the layout or construction throws.
    target.llSelectdate = Utils.findRequiredViewAsType(source, R.id.ll_selectdate, "field 'llSelectdate'", LinearLayout.class);
    target.ivCheck1 = Utils.findRequiredViewAsType(source, R.id.iv_check1, "field 'ivCheck1'", ImageView.class);
    target.ivCheck2 = Utils.findRequiredViewAsType(source, R.id.iv_check2, "field 'ivCheck2'", ImageView.class);
    target.ivCheck3 = Utils.findRequiredViewAsType(source, R.id.iv_check3, "field 'ivCheck3'", ImageView.class);
    target.ivCheck4 = Utils.findRequiredViewAsType(source, R.id.iv_check4, "field 'ivCheck4'", ImageView.class);
    target.ivCheck5 = Utils.findRequiredViewAsType(source, R.id.iv_check5, "field 'ivCheck5'", ImageView.class);
    target.ivCheck6 = Utils.findRequiredViewAsType(source, R.id.iv_check6, "field 'ivCheck6'", ImageView.class);
    // The confirm button is the last view bound; if any earlier lookup throws, the listeners
    // already set stay attached because unbind cannot run without a finished binding.
    view = Utils.findRequiredView(source, R.id.btn_confirm_date, "field 'btnConfirmDate' and method 'onViewClicked2'");
    target.btnConfirmDate = Utils.castView(view, R.id.btn_confirm_date, "field 'btnConfirmDate'", Button.class);
    btnConfirmDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
  }

  /**
   * Clears in a fixed order: mark the binding as cleared, null every activity field, then detach
   * and drop each listener holder.
   */
  @Override
  @CallSuper
  public void unbind() {
    ExpressStatisticsActivity target = this.target;
    // A repeat call fails fast here before it can touch the View fields, which are already null
    // after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any activity code that runs after unbind
    // must not read them.
    target.ivBack = null;
    target.tvDate = null;
    target.ivPull = null;
    target.llDate = null;
    target.tvSize = null;
    target.rvList = null;
    target.etSearch = null;
    target.ivSearch = null;
    target.tvToday = null;
    target.llToday = null;
    target.tvYesterday = null;
    target.llYesterday = null;
    target.tv3days = null;
    target.ll3days = null;
    target.tvLastweek = null;
    target.llLastweek = null;
    target.tvMonth = null;
    target.llMonth = null;
    target.tvCostom = null;
    target.tvStartdate = null;
    target.tvEnddatw = null;
    target.btnDismiss = null;
    target.llSelectdate = null;
    target.ivCheck1 = null;
    target.ivCheck2 = null;
    target.ivCheck3 = null;
    target.ivCheck4 = null;
    target.ivCheck5 = null;
    target.ivCheck6 = null;
    target.btnConfirmDate = null;

    // Detaching the listeners breaks the view-to-activity reference that each anonymous listener
    // holds through target; nulling the holders then lets the views be collected.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llDateView.setOnClickListener(null);
    llDateView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    llTodayView.setOnClickListener(null);
    llTodayView = null;
    llYesterdayView.setOnClickListener(null);
    llYesterdayView = null;
    ll3daysView.setOnClickListener(null);
    ll3daysView = null;
    llLastweekView.setOnClickListener(null);
    llLastweekView = null;
    llMonthView.setOnClickListener(null);
    llMonthView = null;
    tvStartdateView.setOnClickListener(null);
    tvStartdateView = null;
    tvEnddatwView.setOnClickListener(null);
    tvEnddatwView = null;
    btnDismissView.setOnClickListener(null);
    btnDismissView = null;
    btnConfirmDateView.setOnClickListener(null);
    btnConfirmDateView = null;
  }
}
