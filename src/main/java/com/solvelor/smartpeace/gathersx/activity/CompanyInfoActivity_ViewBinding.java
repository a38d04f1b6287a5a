/*
 * Binds CompanyInfoActivity's annotated view fields, in the ButterKnife style. The constructor
 * looks up each id in a source view and assigns the result straight to the activity's fields,
 * which is why they are not private. unbind nulls those fields again and may run only once.
 */
package com.solvelor.smartpeace.gathersx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelor.smartpeace.gathersx.R;

public class CompanyInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, and null marks the bindings as cleared.
   */
  private CompanyInfoActivity target;

  @UiThread
  public CompanyInfoActivity_ViewBinding(CompanyInfoActivity target) {
    // With no source view given, the whole window's decor view is searched, so every id must exist
    // somewhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyInfoActivity_ViewBinding(CompanyInfoActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails, and the quoted
    // field name identifies which field in the error.
    target.rlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvCompanyAddr = Utils.findRequiredViewAsType(source, R.id.tv_company_addr, "field 'tvCompanyAddr'", TextView.class);
    target.tvCreditCode = Utils.findRequiredViewAsType(source, R.id.tv_credit_code, "field 'tvCreditCode'", TextView.class);
    target.tvFaren = Utils.findRequiredViewAsType(source, R.id.tv_faren, "field 'tvFaren'", TextView.class);
    target.tvCompanyLeader = Utils.findRequiredViewAsType(source, R.id.tv_company_leader, "field 'tvCompanyLeader'", TextView.class);
    target.tvIdnumber = Utils.findRequiredViewAsType(source, R.id.tv_idnumber, "field 'tvIdnumber'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.vpPics = Utils.findRequiredViewAsType(source, R.id.vp_pics, "field 'vpPics'", ViewPager.class);
    target.rlPic = Utils.findRequiredViewAsType(source, R.id.rl_pic, "field 'rlPic'", RelativeLayout.class);
    target.rvPoints = Utils.findRequiredViewAsType(source, R.id.rv_points, "field 'rvPoints'", RecyclerView.class);
    target.tvIdnumberFaren = Utils.findRequiredViewAsType(source, R.id.tv_idnumber_faren, "field 'tvIdnumberFaren'", TextView.class);
    target.tvPhoneFaren = Utils.findRequiredViewAsType(source, R.id.tv_phone_faren, "field 'tvPhoneFaren'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyInfoActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // activity.
    this.target = null;

    // Every field set in the constructor is nulled here so the activity keeps no views after
    // unbinding; a field added to the constructor needs a matching line here.
    target.rlTitlebar = null;
    target.tvCompanyName = null;
    target.tvCompanyAddr = null;
    target.tvCreditCode = null;
    target.tvFaren = null;
    target.tvCompanyLeader = null;
    target.tvIdnumber = null;
    target.tvPhone = null;
    target.vpPics = null;
    target.rlPic = null;
    target.rvPoints = null;
    target.tvIdnumberFaren = null;
    target.tvPhoneFaren = null;
  }
}
