/*
 * Connects ClueFindActivity to its layout. The constructor looks up each view by id and casts it
 * into the activity's fields. It also attaches a click listener to each of the five type rows, and
 * every listener forwards to onViewClicked. unbind reverses this by clearing the fields and
 * detaching the listeners. A second unbind throws.
 */
package com.solvelor.smartpeace.gathersx.activity.clue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelor.smartpeace.gathersx.R;

public class ClueFindActivity_ViewBinding implements Unbinder {
  private ClueFindActivity target;

  /**
   * These row views are kept so that unbind can remove the listeners it attached.
   */
  private View drugView;
  private View terroristView;
  private View gunView;
  private View suspiciousView;
  private View otherView;

  @UiThread
  public ClueFindActivity_ViewBinding(ClueFindActivity target) {
    // The single-argument form uses the window's decor view as the root, so every bound id must
    // exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClueFindActivity_ViewBinding(final ClueFindActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another type. The
    // quoted field name goes into that error message.
    target.rlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.rbDrugImg = Utils.findRequiredViewAsType(source, R.id.rb_drug_img, "field 'rbDrugImg'", RadioButton.class);
    target.rbDrugTxt = Utils.findRequiredViewAsType(source, R.id.rb_drug_txt, "field 'rbDrugTxt'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ll_drug, "field 'llDrug' and method 'onViewClicked'");
    target.llDrug = Utils.castView(view, R.id.ll_drug, "field 'llDrug'", LinearLayout.class);
    drugView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the main thread has
    // handled the previous one, so a fast double tap cannot toggle a type twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbTerroristImg = Utils.findRequiredViewAsType(source, R.id.rb_terrorist_img, "field 'rbTerroristImg'", RadioButton.class);
    target.rbTerroristTxt = Utils.findRequiredViewAsType(source, R.id.rb_terrorist_txt, "field 'rbTerroristTxt'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ll_terrorist, "field 'llTerrorist' and method 'onViewClicked'");
    target.llTerrorist = Utils.castView(view, R.id.ll_terrorist, "field 'llTerrorist'", LinearLayout.class);
    terroristView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbGunImg = Utils.findRequiredViewAsType(source, R.id.rb_gun_img, "field 'rbGunImg'", RadioButton.class);
    target.rbGunTxt = Utils.findRequiredViewAsType(source, R.id.rb_gun_txt, "field 'rbGunTxt'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ll_gun, "field 'llGun' and method 'onViewClicked'");
    target.llGun = Utils.castView(view, R.id.ll_gun, "field 'llGun'", LinearLayout.class);
    gunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbSuspiciousImg = Utils.findRequiredViewAsType(source, R.id.rb_suspicious_img, "field 'rbSuspiciousImg'", RadioButton.class);
    target.rbSuspiciousTxt = Utils.findRequiredViewAsType(source, R.id.rb_suspicious_txt, "field 'rbSuspiciousTxt'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ll_suspicious, "field 'llSuspicious' and method 'onViewClicked'");
    target.llSuspicious = Utils.castView(view, R.id.ll_suspicious, "field 'llSuspicious'", LinearLayout.class);
    suspiciousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", Button.class);
    target.rbOtherImg = Utils.findRequiredViewAsType(source, R.id.rb_other_img, "field 'rbOtherImg'", RadioButton.class);
    target.rbOtherTxt = Utils.findRequiredViewAsType(source, R.id.rb_other_txt, "field 'rbOtherTxt'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ll_other, "field 'llOther' and method 'onViewClicked'");
    target.llOther = Utils.castView(view, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    otherView = view;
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
    ClueFindActivity target = this.target;
    // A cleared target marks this binding as already unbound, so a second call fails here instead
    // of touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a later unbind call hits the check above.
    this.target = null;

    target.rlTitlebar = null;
    target.rbDrugImg = null;
    target.rbDrugTxt = null;
    target.llDrug = null;
    target.rbTerroristImg = null;
    target.rbTerroristTxt = null;
    target.llTerrorist = null;
    target.rbGunImg = null;
    target.rbGunTxt = null;
    target.llGun = null;
    target.rbSuspiciousImg = null;
    target.rbSuspiciousTxt = null;
    target.llSuspicious = null;
    target.etContent = null;
    target.rvList = null;
    target.btnSend = null;
    target.rbOtherImg = null;
    target.rbOtherTxt = null;
    target.llOther = null;

    // Listener removal uses the saved row views because the activity's fields were nulled just
    // above.
    drugView.setOnClickListener(null);
    drugView = null;
    terroristView.setOnClickListener(null);
    terroristView = null;
    gunView.setOnClickListener(null);
    gunView = null;
    suspiciousView.setOnClickListener(null);
    suspiciousView = null;
    otherView.setOnClickListener(null);
    otherView = null;
  }
}
