/*
 * Connects the company information screen to its activity. The constructor finds every required
 * view in the given tree, checks its type and writes it into the activity's fields. It hooks
 * seventeen views, the title bar's left image among them, to one onViewClicked(View) handler
 * through debounced listeners. Those seventeen views are also kept in this class so that unbind()
 * can remove their listeners. Construction needs the activity's layout to be set already, and
 * unbind() runs once and leaves every bound field null.
 */
package com.solvelor.smartpeace.gathersx.activity.staff;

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
 * Binds CommpanyInfoSettingActivity's views by id and sends clicks to onViewClicked; unbind() undoes both.
 */
public class CommpanyInfoSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and cleared by unbind(); a null value means the bindings are
   * already gone.
   */
  private CommpanyInfoSettingActivity target;

  /**
   * Seventeen view references, one per click target. Fourteen of these views are also activity
   * fields. The other three, the rl_dept_type, rl_is_video and rl_is_wifi rows, exist only here,
   * so this class is the only place their listeners can be removed from.
   */
  private View view2131165921;

  private View view2131165922;

  private View view2131165923;

  private View view2131165924;

  private View view2131165925;

  private View view2131165926;

  private View view2131165927;

  private View view2131165928;

  private View view2131165929;

  private View view2131165930;

  private View view2131165931;

  private View view2131165932;

  private View view2131165933;

  private View view2131165934;

  private View view2131165935;

  private View view2131165936;

  private View view2131165937;

  @UiThread
  public CommpanyInfoSettingActivity_ViewBinding(CommpanyInfoSettingActivity target) {
    // With the decor view as the root, every id in the window's content can be found. If this is
    // called before setContentView, the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous listener below captures it. Those listeners keep the
   * activity reachable until unbind() detaches them.
   */
  @UiThread
  public CommpanyInfoSettingActivity_ViewBinding(final CommpanyInfoSettingActivity target, View source) {
    this.target = target;

    // Reused for each view that is found once and then cast into a field, given a listener, or
    // both.
    View view;
    // A plain field binding: a missing id, or a view of another class, throws
    // IllegalStateException naming the quoted field.
    target.titlebarIvCall = Utils.findRequiredViewAsType(source, R.id.titlebar_iv_call, "field 'titlebarIvCall'", ImageView.class);
    // The left title bar image goes to the same onViewClicked as the form's controls, not to a
    // separate handler.
    view = Utils.findRequiredView(source, R.id.titlebar_iv_left, "field 'titlebarIvLeft' and method 'onViewClicked'");
    target.titlebarIvLeft = Utils.castView(view, R.id.titlebar_iv_left, "field 'titlebarIvLeft'", ImageView.class);
    view2131165929 = view;
    // Debounced like every listener here: after one click, further clicks on any debounced view
    // are ignored until the main thread runs the re-enable that the listener posted.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining title bar parts are bound as fields only, so this class gives taps on them no
    // handler.
    target.titlebarTvLeft = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_left, "field 'titlebarTvLeft'", TextView.class);
    target.titlebarTv = Utils.findRequiredViewAsType(source, R.id.titlebar_tv, "field 'titlebarTv'", TextView.class);
    target.titlebarTvRight = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_right, "field 'titlebarTvRight'", TextView.class);
    target.titlebarIvRight = Utils.findRequiredViewAsType(source, R.id.titlebar_iv_right, "field 'titlebarIvRight'", ImageView.class);
    target.rlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.iconPhone = Utils.findRequiredViewAsType(source, R.id.icon_phone, "field 'iconPhone'", ImageView.class);
    target.iconOffice = Utils.findRequiredViewAsType(source, R.id.icon_office, "field 'iconOffice'", ImageView.class);
    target.iconSociety = Utils.findRequiredViewAsType(source, R.id.icon_society, "field 'iconSociety'", ImageView.class);
    target.iconOrderPhone = Utils.findRequiredViewAsType(source, R.id.icon_order_phone, "field 'iconOrderPhone'", ImageView.class);
    target.iconOrder = Utils.findRequiredViewAsType(source, R.id.icon_order, "field 'iconOrder'", ImageView.class);
    target.iconShenfengzheng = Utils.findRequiredViewAsType(source, R.id.icon_shenfengzheng, "field 'iconShenfengzheng'", ImageView.class);
    target.etCreditCode = Utils.findRequiredViewAsType(source, R.id.et_credit_code, "field 'etCreditCode'", EditText.class);
    target.etRegisterName = Utils.findRequiredViewAsType(source, R.id.et_register_name, "field 'etRegisterName'", EditText.class);
    target.etRealityName = Utils.findRequiredViewAsType(source, R.id.et_reality_name, "field 'etRealityName'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etLegalRepresentativeName = Utils.findRequiredViewAsType(source, R.id.et_legal_representative_name, "field 'etLegalRepresentativeName'", EditText.class);
    target.etLegalPersonName = Utils.findRequiredViewAsType(source, R.id.et_legal_person_name, "field 'etLegalPersonName'", EditText.class);
    target.etLegalRepresentativePhone = Utils.findRequiredViewAsType(source, R.id.et_legal_representative_phone, "field 'etLegalRepresentativePhone'", EditText.class);
    target.etPoliceName = Utils.findRequiredViewAsType(source, R.id.et_police_name, "field 'etPoliceName'", EditText.class);
    target.etPoliceCode = Utils.findRequiredViewAsType(source, R.id.et_police_code, "field 'etPoliceCode'", EditText.class);
    target.etPolicePhone = Utils.findRequiredViewAsType(source, R.id.et_police_phone, "field 'etPolicePhone'", EditText.class);
    // castView rechecks the type after the untyped lookup, so a LinearLayout is required under
    // this id; any other class fails here, with the field name in the message.
    view = Utils.findRequiredView(source, R.id.ll_button_scan, "field 'llButtonScan' and method 'onViewClicked'");
    target.llButtonScan = Utils.castView(view, R.id.ll_button_scan, "field 'llButtonScan'", LinearLayout.class);
    view2131165922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cast is to TextView, so any widget that is or extends TextView satisfies this binding.
    view = Utils.findRequiredView(source, R.id.btn_cofirm, "field 'btnCofirm' and method 'onViewClicked'");
    target.btnCofirm = Utils.castView(view, R.id.btn_cofirm, "field 'btnCofirm'", TextView.class);
    view2131165921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The container around the buttons is bound without a listener.
    target.rlButton = Utils.findRequiredViewAsType(source, R.id.rl_button, "field 'rlButton'", RelativeLayout.class);
    // The three phone and order rows that follow are each stored and clickable, so onViewClicked
    // must separate them by the view it receives.
    view = Utils.findRequiredView(source, R.id.ll_phone_inspect, "field 'llPhoneInspect' and method 'onViewClicked'");
    target.llPhoneInspect = Utils.castView(view, R.id.ll_phone_inspect, "field 'llPhoneInspect'", LinearLayout.class);
    view2131165925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone_order, "field 'llPhoneOrder' and method 'onViewClicked'");
    target.llPhoneOrder = Utils.castView(view, R.id.ll_phone_order, "field 'llPhoneOrder'", LinearLayout.class);
    view2131165926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_code, "field 'llOrderCode' and method 'onViewClicked'");
    target.llOrderCode = Utils.castView(view, R.id.ll_order_code, "field 'llOrderCode'", LinearLayout.class);
    view2131165927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This scan row and ll_button_scan above both reach onViewClicked, and they differ only by id.
    view = Utils.findRequiredView(source, R.id.ll_button_scan_prove, "field 'llButtonScanProve' and method 'onViewClicked'");
    target.llButtonScanProve = Utils.castView(view, R.id.ll_button_scan_prove, "field 'llButtonScanProve'", LinearLayout.class);
    view2131165923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivAutualName, ivPeopleName, ivShield, ivHotel and ivLocation are fields only, while
    // ivCredit, ivDoor and ivLayout among them are also click targets.
    target.ivAutualName = Utils.findRequiredViewAsType(source, R.id.iv_autual_name, "field 'ivAutualName'", ImageView.class);
    target.ivPeopleName = Utils.findRequiredViewAsType(source, R.id.iv_people_name, "field 'ivPeopleName'", ImageView.class);
    // ivCredit is found untyped first, so the same instance serves as both the field and the
    // listener's source.
    view = Utils.findRequiredView(source, R.id.iv_credit, "field 'ivCredit' and method 'onViewClicked'");
    target.ivCredit = Utils.castView(view, R.id.iv_credit, "field 'ivCredit'", ImageView.class);
    view2131165928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivShield = Utils.findRequiredViewAsType(source, R.id.iv_shield, "field 'ivShield'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_door, "field 'ivDoor' and method 'onViewClicked'");
    target.ivDoor = Utils.castView(view, R.id.iv_door, "field 'ivDoor'", ImageView.class);
    view2131165930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHotel = Utils.findRequiredViewAsType(source, R.id.iv_hotel, "field 'ivHotel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_layout, "field 'ivLayout' and method 'onViewClicked'");
    target.ivLayout = Utils.castView(view, R.id.iv_layout, "field 'ivLayout'", ImageView.class);
    view2131165931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    // viewbar is checked only as View, so a view of any type passes under this id.
    target.viewbar = Utils.findRequiredViewAsType(source, R.id.viewbar, "field 'viewbar'", View.class);
    // The city, office and police-station rows are clickable containers; the text views beside
    // them are bound as fields only.
    view = Utils.findRequiredView(source, R.id.rl_city, "field 'rlCity' and method 'onViewClicked'");
    target.rlCity = Utils.castView(view, R.id.rl_city, "field 'rlCity'", RelativeLayout.class);
    view2131165932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_office, "field 'rlOffice' and method 'onViewClicked'");
    target.rlOffice = Utils.castView(view, R.id.rl_office, "field 'rlOffice'", RelativeLayout.class);
    view2131165933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as TextView, as etPoliceStation is below, so a plain TextView or any subclass such as
    // EditText passes.
    target.etOffice = Utils.findRequiredViewAsType(source, R.id.et_office, "field 'etOffice'", TextView.class);
    target.ivOffice = Utils.findRequiredViewAsType(source, R.id.iv_office, "field 'ivOffice'", ImageView.class);
    target.iconPoliceStation = Utils.findRequiredViewAsType(source, R.id.icon_police_station, "field 'iconPoliceStation'", ImageView.class);
    target.ivOPoliceStation = Utils.findRequiredViewAsType(source, R.id.iv_o_police_station, "field 'ivOPoliceStation'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_police_station, "field 'rlPoliceStation' and method 'onViewClicked'");
    target.rlPoliceStation = Utils.castView(view, R.id.rl_police_station, "field 'rlPoliceStation'", RelativeLayout.class);
    view2131165934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPoliceStation = Utils.findRequiredViewAsType(source, R.id.et_police_station, "field 'etPoliceStation'", TextView.class);
    // The location row is both a field and a click target. unbind() removes its listener together
    // with the others, in field order rather than binding order.
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'onViewClicked'");
    target.llLocation = Utils.castView(view, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    view2131165924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These status texts and the list are fields only; the rows for video and wifi are wired
    // separately just below.
    target.tvDoor = Utils.findRequiredViewAsType(source, R.id.tv_door, "field 'tvDoor'", TextView.class);
    target.tvCredit = Utils.findRequiredViewAsType(source, R.id.tv_credit, "field 'tvCredit'", TextView.class);
    target.tvLayout = Utils.findRequiredViewAsType(source, R.id.tv_layout, "field 'tvLayout'", TextView.class);
    target.tvDeptType = Utils.findRequiredViewAsType(source, R.id.tv_dept_type, "field 'tvDeptType'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvWifi = Utils.findRequiredViewAsType(source, R.id.tv_wifi, "field 'tvWifi'", TextView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    // These three rows have no activity field, so the reference stored here is the only handle on
    // them.
    view = Utils.findRequiredView(source, R.id.rl_dept_type, "method 'onViewClicked'");
    view2131165935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The video and wifi rows take the taps, while tvVideo and tvWifi above only show text.
    view = Utils.findRequiredView(source, R.id.rl_is_video, "method 'onViewClicked'");
    view2131165936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_is_wifi, "method 'onViewClicked'");
    view2131165937 = view;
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
    CommpanyInfoSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, click targets included, so after unbind()
    // the activity holds no view from this binding.
    target.titlebarIvCall = null;
    target.titlebarIvLeft = null;
    target.titlebarTvLeft = null;
    target.titlebarTv = null;
    target.titlebarTvRight = null;
    target.titlebarIvRight = null;
    target.rlTitlebar = null;
    target.iconPhone = null;
    target.iconOffice = null;
    target.iconSociety = null;
    target.iconOrderPhone = null;
    target.iconOrder = null;
    target.iconShenfengzheng = null;
    target.etCreditCode = null;
    target.etRegisterName = null;
    target.etRealityName = null;
    target.etAddress = null;
    target.etLegalRepresentativeName = null;
    target.etLegalPersonName = null;
    target.etLegalRepresentativePhone = null;
    target.etPoliceName = null;
    target.etPoliceCode = null;
    target.etPolicePhone = null;
    target.llButtonScan = null;
    target.btnCofirm = null;
    target.rlButton = null;
    target.llPhoneInspect = null;
    target.llPhoneOrder = null;
    target.llOrderCode = null;
    target.llButtonScanProve = null;
    target.ivAutualName = null;
    target.ivPeopleName = null;
    target.ivCredit = null;
    target.ivShield = null;
    target.ivDoor = null;
    target.ivHotel = null;
    target.ivLayout = null;
    target.ivLocation = null;
    target.viewbar = null;
    target.rlCity = null;
    target.tvCity = null;
    target.rlOffice = null;
    target.etOffice = null;
    target.ivOffice = null;
    target.iconPoliceStation = null;
    target.ivOPoliceStation = null;
    target.rlPoliceStation = null;
    target.etPoliceStation = null;
    target.llLocation = null;
    target.tvDoor = null;
    target.tvCredit = null;
    target.tvLayout = null;
    target.tvDeptType = null;
    target.rvList = null;
    target.tvWifi = null;
    target.tvVideo = null;

    // Listeners are removed after the fields are cleared but before these references are dropped.
    // Each setOnClickListener(null) cuts the link from a view back to the activity through the
    // captured target.
    view2131165921.setOnClickListener(null);
    view2131165921 = null;
    view2131165922.setOnClickListener(null);
    view2131165922 = null;
    view2131165923.setOnClickListener(null);
    view2131165923 = null;
    view2131165924.setOnClickListener(null);
    view2131165924 = null;
    view2131165925.setOnClickListener(null);
    view2131165925 = null;
    view2131165926.setOnClickListener(null);
    view2131165926 = null;
    view2131165927.setOnClickListener(null);
    view2131165927 = null;
    view2131165928.setOnClickListener(null);
    view2131165928 = null;
    view2131165929.setOnClickListener(null);
    view2131165929 = null;
    view2131165930.setOnClickListener(null);
    view2131165930 = null;
    view2131165931.setOnClickListener(null);
    view2131165931 = null;
    view2131165932.setOnClickListener(null);
    view2131165932 = null;
    view2131165933.setOnClickListener(null);
    view2131165933 = null;
    view2131165934.setOnClickListener(null);
    view2131165934 = null;
    view2131165935.setOnClickListener(null);
    view2131165935 = null;
    view2131165936.setOnClickListener(null);
    view2131165936 = null;
    view2131165937.setOnClickListener(null);
    view2131165937 = null;
  }
}
