/*
 * Wires MainActivity's layout views into its fields and sends clicks on eight of them to the
 * activity's single onViewClicked method. The constructor looks up each id under a root view. It
 * stores the typed view in the matching activity field, and for each clickable one it keeps the
 * view in a private field and attaches a listener. unbind reverses this by nulling the activity
 * fields and detaching every listener through those private fields. It works only once per
 * instance; a second call throws.
 */
package com.solvelor.smartpeace.gathersx;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set by the constructor and nulled first in unbind, so a null value means
   * the bindings are already cleared.
   */
  private MainActivity target;

  /**
   * The private View fields hold each clickable view so unbind can remove its listener. For the
   * last four, which have no activity field, these are the only references the binding keeps.
   */
  private View view2131165528;

  private View view2131165482;

  private View view2131165461;

  private View view2131165453;

  private View view2131165500;

  private View view2131165498;

  private View view2131165497;

  private View view2131165499;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole
   * activity window; the content view must already be set or the required lookups fail.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required, so a missing id or a view of the wrong class throws from this
   * constructor instead of leaving a null field behind.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // A scratch reference reused for each view that needs both a field and a listener.
    View view;
    target.rlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    // Looking up and casting in two steps lets the same view fill llStaffManage and also receive a
    // click listener; the description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.ll_staff_manage, "field 'llStaffManage' and method 'onViewClicked'");
    target.llStaffManage = Utils.castView(view, R.id.ll_staff_manage, "field 'llStaffManage'", LinearLayout.class);
    view2131165528 = view;
    // The debouncing listener ignores a click that arrives right after another has been handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same onViewClicked with the clicked view, so the activity
        // must tell the views apart by their id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_company_manage, "field 'llCompanyManage' and method 'onViewClicked'");
    target.llCompanyManage = Utils.castView(view, R.id.ll_company_manage, "field 'llCompanyManage'", LinearLayout.class);
    view2131165482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only; taps on this layout reach no handler from this binding.
    target.llBootomLayout = Utils.findRequiredViewAsType(source, R.id.ll_bootom_layout, "field 'llBootomLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_user, "field 'ivUser' and method 'onViewClicked'");
    target.ivUser = Utils.castView(view, R.id.iv_user, "field 'ivUser'", CircleImageView.class);
    view2131165461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivUpload = Utils.findRequiredViewAsType(source, R.id.iv_upload, "field 'ivUpload'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_settings, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.iv_settings, "field 'ivSetting'", ImageView.class);
    view2131165453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivMain1 = Utils.findRequiredViewAsType(source, R.id.iv_main1, "field 'ivMain1'", ImageView.class);
    target.ivMain2 = Utils.findRequiredViewAsType(source, R.id.iv_main2, "field 'ivMain2'", ImageView.class);
    target.ivMain3 = Utils.findRequiredViewAsType(source, R.id.iv_main3, "field 'ivMain3'", ImageView.class);
    target.ivMain4 = Utils.findRequiredViewAsType(source, R.id.iv_main4, "field 'ivMain4'", ImageView.class);
    target.tvNewsSize = Utils.findRequiredViewAsType(source, R.id.tv_news_size, "field 'tvNewsSize'", TextView.class);
    target.llSecond = Utils.findRequiredViewAsType(source, R.id.ll_second, "field 'llSecond'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // This view and the three after it are bound only for their clicks; the activity gets no field
    // for them.
    view = Utils.findRequiredView(source, R.id.ll_home_printing, "method 'onViewClicked'");
    view2131165500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_his, "method 'onViewClicked'");
    view2131165498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_clue, "method 'onViewClicked'");
    view2131165497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_news, "method 'onViewClicked'");
    view2131165499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears target before anything else, so a repeated call throws instead of nulling the fields
   * twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitlebar = null;
    target.ivTop = null;
    target.llStaffManage = null;
    target.llCompanyManage = null;
    target.llBootomLayout = null;
    target.ivUser = null;
    target.tvTitle = null;
    target.ivUpload = null;
    target.ivSetting = null;
    target.tvName = null;
    target.ivMain1 = null;
    target.ivMain2 = null;
    target.ivMain3 = null;
    target.ivMain4 = null;
    target.tvNewsSize = null;
    target.llSecond = null;
    target.rvList = null;

    // The listeners capture the final target parameter, so detaching them removes each view's
    // reference to the activity.
    view2131165528.setOnClickListener(null);
    view2131165528 = null;
    view2131165482.setOnClickListener(null);
    view2131165482 = null;
    view2131165461.setOnClickListener(null);
    view2131165461 = null;
    view2131165453.setOnClickListener(null);
    view2131165453 = null;
    view2131165500.setOnClickListener(null);
    view2131165500 = null;
    view2131165498.setOnClickListener(null);
    view2131165498 = null;
    view2131165497.setOnClickListener(null);
    view2131165497 = null;
    view2131165499.setOnClickListener(null);
    view2131165499 = null;
  }
}
