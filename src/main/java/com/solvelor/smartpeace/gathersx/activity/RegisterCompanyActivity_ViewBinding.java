/*
 * Connects the company registration form to its activity. The constructor finds each required view
 * by id, checks its type and stores it in the activity's fields. It also wires sixteen views to a
 * single onViewClicked(View) handler through debounced listeners. Those clickable views are kept
 * in this class so that unbind() can detach their listeners later. The activity must have set its
 * layout before construction, and unbind() may be called only once, after which the activity's
 * view fields are null.
 */
package com.solvelor.smartpeace.gathersx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelor.smartpeace.gathersx.R;

/**
 * Binds RegisterCompanyActivity's views by id and sends clicks to onViewClicked; unbind() undoes both.
 */
public class RegisterCompanyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); setting it to null is what marks the bindings as
   * cleared.
   */
  private RegisterCompanyActivity target;

  /**
   * Each viewNNN field holds one clickable view whose listener unbind() removes. They are kept
   * here because several of these views, the rows and buttons bound only for clicks, have no field
   * in the activity.
   */
  private View view2131165905;

  private View view2131165906;

  private View view2131165907;

  private View view2131165908;

  private View view2131165909;

  private View view2131165910;

  private View view2131165911;

  private View view2131165912;

  private View view2131165913;

  private View view2131165914;

  private View view2131165915;

  private View view2131165916;

  private View view2131165917;

  private View view2131165918;

  private View view2131165919;

  private View view2131165920;

  @UiThread
  public RegisterCompanyActivity_ViewBinding(RegisterCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException if the id is missing from source or the view has
   * another type, and the quoted text names the field or method in that message. The order of
   * lookups only decides which missing view is reported first.
   */
  @UiThread
  public RegisterCompanyActivity_ViewBinding(final RegisterCompanyActivity target, View source) {
    this.target = target;

    // One local is reused for every view that gets a listener, whether or not it also fills an
    // activity field.
    View view;
    target.rlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.etCreditCode = Utils.findRequiredViewAsType(source, R.id.et_credit_code, "field 'etCreditCode'", EditText.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etRepresentName = Utils.findRequiredViewAsType(source, R.id.et_represent_name, "field 'etRepresentName'", EditText.class);
    target.etRepresentIdcard = Utils.findRequiredViewAsType(source, R.id.et_represent_idcard, "field 'etRepresentIdcard'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvWifi = Utils.findRequiredViewAsType(source, R.id.tv_wifi, "field 'tvWifi'", TextView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.etRegisterName = Utils.findRequiredViewAsType(source, R.id.et_register_name, "field 'etRegisterName'", EditText.class);
    target.etRepresentPhone = Utils.findRequiredViewAsType(source, R.id.et_represent_phone, "field 'etRepresentPhone'", EditText.class);
    target.etSecurityName = Utils.findRequiredViewAsType(source, R.id.et_security_name, "field 'etSecurityName'", EditText.class);
    target.etSecurityIdcard = Utils.findRequiredViewAsType(source, R.id.et_security_idcard, "field 'etSecurityIdcard'", EditText.class);
    target.etSecurityPhone = Utils.findRequiredViewAsType(source, R.id.et_security_phone, "field 'etSecurityPhone'", EditText.class);
    target.tvCityDepartment = Utils.findRequiredViewAsType(source, R.id.tv_city_department, "field 'tvCityDepartment'", TextView.class);
    target.tvBranchDepartment = Utils.findRequiredViewAsType(source, R.id.tv_branch_department, "field 'tvBranchDepartment'", TextView.class);
    target.tvPoliceStation = Utils.findRequiredViewAsType(source, R.id.tv_police_station, "field 'tvPoliceStation'", TextView.class);
    // The view is found once as a plain View and then castView checks for ImageView, so the same
    // instance is both stored in the activity and given the click listener.
    view = Utils.findRequiredView(source, R.id.iv_door, "field 'ivDoor' and method 'onViewClicked'");
    target.ivDoor = Utils.castView(view, R.id.iv_door, "field 'ivDoor'", ImageView.class);
    view2131165908 = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run the re-enable
    // that it posts. A quick double tap therefore calls onViewClicked once, and taps on two
    // different debounced views inside that window also count as one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All sixteen listeners pass the clicked view on, so onViewClicked has to tell the sources
        // apart itself, for example by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_credit, "field 'ivCredit' and method 'onViewClicked'");
    target.ivCredit = Utils.castView(view, R.id.iv_credit, "field 'ivCredit'", ImageView.class);
    view2131165907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_layout, "field 'ivLayout' and method 'onViewClicked'");
    target.ivLayout = Utils.castView(view, R.id.iv_layout, "field 'ivLayout'", ImageView.class);
    view2131165909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text views with names like the three images above are plain fields with no listener;
    // only the images react to taps.
    target.tvDoor = Utils.findRequiredViewAsType(source, R.id.tv_door, "field 'tvDoor'", TextView.class);
    target.tvCredit = Utils.findRequiredViewAsType(source, R.id.tv_credit, "field 'tvCredit'", TextView.class);
    target.tvLayout = Utils.findRequiredViewAsType(source, R.id.tv_layout, "field 'tvLayout'", TextView.class);
    target.tvDeptType = Utils.findRequiredViewAsType(source, R.id.tv_dept_type, "field 'tvDeptType'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.llCredit = Utils.findRequiredViewAsType(source, R.id.ll_credit, "field 'llCredit'", LinearLayout.class);
    target.llRepresentIdcard = Utils.findRequiredViewAsType(source, R.id.ll_represent_idcard, "field 'llRepresentIdcard'", LinearLayout.class);
    target.llRepresentPhone = Utils.findRequiredViewAsType(source, R.id.ll_represent_phone, "field 'llRepresentPhone'", LinearLayout.class);
    target.llSecurityIdcard = Utils.findRequiredViewAsType(source, R.id.ll_security_idcard, "field 'llSecurityIdcard'", LinearLayout.class);
    target.llSecurityPhone = Utils.findRequiredViewAsType(source, R.id.ll_security_phone, "field 'llSecurityPhone'", LinearLayout.class);
    target.llPoliceStation = Utils.findRequiredViewAsType(source, R.id.ll_police_station, "field 'llPoliceStation'", LinearLayout.class);
    target.llBranchDepartment = Utils.findRequiredViewAsType(source, R.id.ll_branch_department, "field 'llBranchDepartment'", LinearLayout.class);
    // From here on, views are bound only for clicks. They have no activity field, so the field
    // kept in this class is the only reference that unbind() can reach.
    view = Utils.findRequiredView(source, R.id.rl_dept_type, "method 'onViewClicked'");
    view2131165905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button gets no special handling: it reaches the same onViewClicked as every row
    // and image, and a fast double tap on it yields one call.
    view = Utils.findRequiredView(source, R.id.btn_sumbit, "method 'onViewClicked'");
    view2131165906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_address_choose, "method 'onViewClicked'");
    view2131165910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_credit_scan, "method 'onViewClicked'");
    view2131165911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two scan buttons here and the two dial buttons below come in pairs that share one
    // handler, so only the view passed in tells them apart.
    view = Utils.findRequiredView(source, R.id.btn_scan_represent_idcard, "method 'onViewClicked'");
    view2131165912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scan_security_idcard, "method 'onViewClicked'");
    view2131165913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The wifi and video rows are clickable as whole rows, while tvWifi and tvVideo bound above
    // stay passive text.
    view = Utils.findRequiredView(source, R.id.rl_is_wifi, "method 'onViewClicked'");
    view2131165914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_is_video, "method 'onViewClicked'");
    view2131165915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dial_represent_phone, "method 'onViewClicked'");
    view2131165916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dial_security_phone, "method 'onViewClicked'");
    view2131165917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three rows take taps, while the text views with similar names bound above are fields
    // only.
    view = Utils.findRequiredView(source, R.id.rl_city_department, "method 'onViewClicked'");
    view2131165918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_branch_department, "method 'onViewClicked'");
    view2131165919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_police_station, "method 'onViewClicked'");
    view2131165920 = view;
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
    RegisterCompanyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After the fields are nulled, the activity no longer holds these views once it outlives them.
    // Any later use of them in the activity fails with a NullPointerException instead of touching
    // a stale view.
    target.rlTitlebar = null;
    target.etCreditCode = null;
    target.etRealName = null;
    target.etAddress = null;
    target.etRepresentName = null;
    target.etRepresentIdcard = null;
    target.rvList = null;
    target.tvWifi = null;
    target.tvVideo = null;
    target.etRegisterName = null;
    target.etRepresentPhone = null;
    target.etSecurityName = null;
    target.etSecurityIdcard = null;
    target.etSecurityPhone = null;
    target.tvCityDepartment = null;
    target.tvBranchDepartment = null;
    target.tvPoliceStation = null;
    target.ivDoor = null;
    target.ivCredit = null;
    target.ivLayout = null;
    target.tvDoor = null;
    target.tvCredit = null;
    target.tvLayout = null;
    target.tvDeptType = null;
    target.llAddress = null;
    target.llCredit = null;
    target.llRepresentIdcard = null;
    target.llRepresentPhone = null;
    target.llSecurityIdcard = null;
    target.llSecurityPhone = null;
    target.llPoliceStation = null;
    target.llBranchDepartment = null;

    // Listeners are removed before the references are dropped; otherwise the views would keep
    // listeners that reach the activity through the captured target.
    view2131165905.setOnClickListener(null);
    view2131165905 = null;
    view2131165906.setOnClickListener(null);
    view2131165906 = null;
    view2131165907.setOnClickListener(null);
    view2131165907 = null;
    view2131165908.setOnClickListener(null);
    view2131165908 = null;
    view2131165909.setOnClickListener(null);
    view2131165909 = null;
    view2131165910.setOnClickListener(null);
    view2131165910 = null;
    view2131165911.setOnClickListener(null);
    view2131165911 = null;
    view2131165912.setOnClickListener(null);
    view2131165912 = null;
    view2131165913.setOnClickListener(null);
    view2131165913 = null;
    view2131165914.setOnClickListener(null);
    view2131165914 = null;
    view2131165915.setOnClickListener(null);
    view2131165915 = null;
    view2131165916.setOnClickListener(null);
    view2131165916 = null;
    view2131165917.setOnClickListener(null);
    view2131165917 = null;
    view2131165918.setOnClickListener(null);
    view2131165918 = null;
    view2131165919.setOnClickListener(null);
    view2131165919 = null;
    view2131165920.setOnClickListener(null);
    view2131165920 = null;
  }
}
