/*
 * Finds each view CompanyInfoActivity uses in a root view, stores it in the matching field of the
 * activity, and sends clicks on four of those views to the activity's single onViewClicked method.
 * The binding keeps its own references to the four clickable views, so unbind can detach their
 * listeners after it has already cleared the activity's fields. Every lookup is required and fails
 * immediately, so binding needs the full layout in place. unbind reverses the binding once; a
 * second call throws.
 */
package com.solvelor.smartpeace.gathersx.activity.staff;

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

import com.solvelor.smartpeace.gathersx.R;

public class CompanyInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set by the constructor and nulled at the start of unbind; unbind treats a
   * null here as a sign that it has already run.
   */
  private CompanyInfoActivity target;

  /**
   * Same view as target.titlebarIvLeft, kept separately because unbind nulls that field before it
   * removes this view's listener.
   */
  private View titlebarIvLeftClickView;

  /**
   * Same role for the door row.
   */
  private View rlDoorClickView;

  /**
   * Same role for the credit row.
   */
  private View rlCreditClickView;

  /**
   * Same role for the layout row.
   */
  private View rlLayoutClickView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set, or
   * the required lookups below throw.
   */
  @UiThread
  public CompanyInfoActivity_ViewBinding(CompanyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id makes the lookup throw IllegalStateException, quoting the description string. A
   * view that is not of the stated class also throws. A failure partway leaves the fields that
   * came before it already assigned on the activity.
   */
  @UiThread
  public CompanyInfoActivity_ViewBinding(final CompanyInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable id: it holds the raw View, which is cast into the activity's field
    // and also kept in a ClickView field for unbind.
    View view;
    // Only found, never cast, so any kind of View with this id satisfies it.
    target.viewbar = Utils.findRequiredView(source, R.id.viewbar, "field 'viewbar'");
    view = Utils.findRequiredView(source, R.id.titlebar_iv_left, "field 'titlebarIvLeft' and method 'onViewClicked'");
    target.titlebarIvLeft = Utils.castView(view, R.id.titlebar_iv_left, "field 'titlebarIvLeft'", ImageView.class);
    titlebarIvLeftClickView = view;
    // In ButterKnife, DebouncingOnClickListener shares one enabled flag across its instances and
    // re-enables it on the next main-thread pass. Two quick taps, even on two different views
    // bound here, therefore reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call this one handler, and the View passed in is all it has to
        // tell them apart.
        target.onViewClicked(p0);
      }
    });
    target.titlebarTvLeft = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_left, "field 'titlebarTvLeft'", TextView.class);
    target.titlebarTv = Utils.findRequiredViewAsType(source, R.id.titlebar_tv, "field 'titlebarTv'", TextView.class);
    target.titlebarIvRight = Utils.findRequiredViewAsType(source, R.id.titlebar_iv_right, "field 'titlebarIvRight'", ImageView.class);
    target.titlebarIvCall = Utils.findRequiredViewAsType(source, R.id.titlebar_iv_call, "field 'titlebarIvCall'", ImageView.class);
    target.titlebarTvRight = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_right, "field 'titlebarTvRight'", TextView.class);
    target.rlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.iconSocitvy = Utils.findRequiredViewAsType(source, R.id.icon_socitvy, "field 'iconSocitvy'", ImageView.class);
    target.tvCreditCode = Utils.findRequiredViewAsType(source, R.id.tv_credit_code, "field 'tvCreditCode'", TextView.class);
    target.ivHotel = Utils.findRequiredViewAsType(source, R.id.iv_hotel, "field 'ivHotel'", ImageView.class);
    target.tvRegisterName = Utils.findRequiredViewAsType(source, R.id.tv_register_name, "field 'tvRegisterName'", TextView.class);
    target.ivAutualName = Utils.findRequiredViewAsType(source, R.id.iv_autual_name, "field 'ivAutualName'", ImageView.class);
    target.tvRealityName = Utils.findRequiredViewAsType(source, R.id.tv_reality_name, "field 'tvRealityName'", TextView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivPeopleName = Utils.findRequiredViewAsType(source, R.id.iv_people_name, "field 'ivPeopleName'", ImageView.class);
    target.tvLegalRepresentativeName = Utils.findRequiredViewAsType(source, R.id.tv_legal_representative_name, "field 'tvLegalRepresentativeName'", TextView.class);
    target.iconShenfengzheng = Utils.findRequiredViewAsType(source, R.id.icon_shenfengzheng, "field 'iconShenfengzheng'", ImageView.class);
    target.tvLegalPersonName = Utils.findRequiredViewAsType(source, R.id.tv_legal_person_name, "field 'tvLegalPersonName'", TextView.class);
    target.iconPhone = Utils.findRequiredViewAsType(source, R.id.icon_phone, "field 'iconPhone'", ImageView.class);
    target.tvLegalRepresentativePhone = Utils.findRequiredViewAsType(source, R.id.tv_legal_representative_phone, "field 'tvLegalRepresentativePhone'", TextView.class);
    target.ivShield = Utils.findRequiredViewAsType(source, R.id.iv_shield, "field 'ivShield'", ImageView.class);
    target.tvPoliceName = Utils.findRequiredViewAsType(source, R.id.tv_police_name, "field 'tvPoliceName'", TextView.class);
    target.iconOrder = Utils.findRequiredViewAsType(source, R.id.icon_order, "field 'iconOrder'", ImageView.class);
    target.tvPoliceCode = Utils.findRequiredViewAsType(source, R.id.tv_police_code, "field 'tvPoliceCode'", TextView.class);
    target.iconOrderPhone = Utils.findRequiredViewAsType(source, R.id.icon_order_phone, "field 'iconOrderPhone'", ImageView.class);
    target.tvPolicePhone = Utils.findRequiredViewAsType(source, R.id.tv_police_phone, "field 'tvPolicePhone'", TextView.class);
    target.iconOffice = Utils.findRequiredViewAsType(source, R.id.icon_office, "field 'iconOffice'", ImageView.class);
    target.ivOffice = Utils.findRequiredViewAsType(source, R.id.iv_office, "field 'ivOffice'", ImageView.class);
    target.tvOffice = Utils.findRequiredViewAsType(source, R.id.tv_office, "field 'tvOffice'", TextView.class);
    target.rlOffice = Utils.findRequiredViewAsType(source, R.id.rl_office, "field 'rlOffice'", RelativeLayout.class);
    target.iconPoliceStation = Utils.findRequiredViewAsType(source, R.id.icon_police_station, "field 'iconPoliceStation'", ImageView.class);
    target.ivOPoliceStation = Utils.findRequiredViewAsType(source, R.id.iv_o_police_station, "field 'ivOPoliceStation'", ImageView.class);
    target.tvPoliceStation = Utils.findRequiredViewAsType(source, R.id.tv_police_station, "field 'tvPoliceStation'", TextView.class);
    target.rlPoliceStation = Utils.findRequiredViewAsType(source, R.id.rl_police_station, "field 'rlPoliceStation'", RelativeLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // Typed as LinearLayout, so the element with this id in the layout must be a LinearLayout or
    // binding throws.
    target.rlTitlePic = Utils.findRequiredViewAsType(source, R.id.rl_title_pic, "field 'rlTitlePic'", LinearLayout.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.deptType = Utils.findRequiredViewAsType(source, R.id.dept_type, "field 'deptType'", TextView.class);
    target.tvWifi = Utils.findRequiredViewAsType(source, R.id.tv_wifi, "field 'tvWifi'", TextView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.ivDoor = Utils.findRequiredViewAsType(source, R.id.iv_door, "field 'ivDoor'", ImageView.class);
    target.tvDoor = Utils.findRequiredViewAsType(source, R.id.tv_door, "field 'tvDoor'", TextView.class);
    // Door row, bound the same way as the title-bar icon: find it, cast it, remember it for
    // unbind, then attach the listener.
    view = Utils.findRequiredView(source, R.id.rl_door, "field 'rlDoor' and method 'onViewClicked'");
    target.rlDoor = Utils.castView(view, R.id.rl_door, "field 'rlDoor'", RelativeLayout.class);
    rlDoorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCredit = Utils.findRequiredViewAsType(source, R.id.iv_credit, "field 'ivCredit'", ImageView.class);
    target.tvCredit = Utils.findRequiredViewAsType(source, R.id.tv_credit, "field 'tvCredit'", TextView.class);
    // Credit row, bound the same way.
    view = Utils.findRequiredView(source, R.id.rl_credit, "field 'rlCredit' and method 'onViewClicked'");
    target.rlCredit = Utils.castView(view, R.id.rl_credit, "field 'rlCredit'", RelativeLayout.class);
    rlCreditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLayout = Utils.findRequiredViewAsType(source, R.id.iv_layout, "field 'ivLayout'", ImageView.class);
    target.tvLayout = Utils.findRequiredViewAsType(source, R.id.tv_layout, "field 'tvLayout'", TextView.class);
    // Layout row, bound the same way.
    view = Utils.findRequiredView(source, R.id.rl_layout, "field 'rlLayout' and method 'onViewClicked'");
    target.rlLayout = Utils.castView(view, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
    rlLayoutClickView = view;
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
    CompanyInfoActivity target = this.target;
    // A second call finds target null and throws. By then the ClickView fields are null as well,
    // so removing the listeners again would fail anyway.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewbar = null;
    target.titlebarIvLeft = null;
    target.titlebarTvLeft = null;
    target.titlebarTv = null;
    target.titlebarIvRight = null;
    target.titlebarIvCall = null;
    target.titlebarTvRight = null;
    target.rlTitlebar = null;
    target.iconSocitvy = null;
    target.tvCreditCode = null;
    target.ivHotel = null;
    target.tvRegisterName = null;
    target.ivAutualName = null;
    target.tvRealityName = null;
    target.ivLocation = null;
    target.tvAddress = null;
    target.ivPeopleName = null;
    target.tvLegalRepresentativeName = null;
    target.iconShenfengzheng = null;
    target.tvLegalPersonName = null;
    target.iconPhone = null;
    target.tvLegalRepresentativePhone = null;
    target.ivShield = null;
    target.tvPoliceName = null;
    target.iconOrder = null;
    target.tvPoliceCode = null;
    target.iconOrderPhone = null;
    target.tvPolicePhone = null;
    target.iconOffice = null;
    target.ivOffice = null;
    target.tvOffice = null;
    target.rlOffice = null;
    target.iconPoliceStation = null;
    target.ivOPoliceStation = null;
    target.tvPoliceStation = null;
    target.rlPoliceStation = null;
    target.rvList = null;
    target.rlTitlePic = null;
    target.tvCity = null;
    target.deptType = null;
    target.tvWifi = null;
    target.tvVideo = null;
    target.ivDoor = null;
    target.tvDoor = null;
    target.rlDoor = null;
    target.ivCredit = null;
    target.tvCredit = null;
    target.rlCredit = null;
    target.ivLayout = null;
    target.tvLayout = null;
    target.rlLayout = null;

    // Listeners are removed through the binding's own references, because the matching activity
    // fields were nulled just above.
    titlebarIvLeftClickView.setOnClickListener(null);
    titlebarIvLeftClickView = null;
    rlDoorClickView.setOnClickListener(null);
    rlDoorClickView = null;
    rlCreditClickView.setOnClickListener(null);
    rlCreditClickView = null;
    rlLayoutClickView.setOnClickListener(null);
    rlLayoutClickView = null;
  }
}
