/*
 * Connects AddStaffDialog's annotated fields to views in the inflated dialog layout, and sends
 * clicks on the code label and both buttons to onViewClicked. The constructor looks up each
 * required id, casts it to the field's type, and gives the three clickable views a debouncing
 * click listener, keeping those views in fields. unbind nulls the target's fields and removes
 * those listeners, and it may run only once.
 */
package com.solvelor.smartpeace.gathersx.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelor.smartpeace.gathersx.R;

public class AddStaffDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private AddStaffDialog target;

  /**
   * Kept so that unbind can remove the click listener from the code label.
   */
  private View view2131165711;

  private View view2131165233;

  private View view2131165238;

  @UiThread
  public AddStaffDialog_ViewBinding(final AddStaffDialog target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // Lookup fails with an exception naming the field if the layout lacks the id, so binding needs
    // every one of these views present.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    view2131165711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    view2131165233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_config, "field 'btnConfig' and method 'onViewClicked'");
    target.btnConfig = Utils.castView(view, R.id.btn_config, "field 'btnConfig'", Button.class);
    view2131165238 = view;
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
    AddStaffDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvIdcard = null;
    target.tvPhone = null;
    target.tvCode = null;
    target.etCode = null;
    target.btnBack = null;
    target.btnConfig = null;

    // Clearing the listeners stops these views from holding the dialog through onViewClicked.
    view2131165711.setOnClickListener(null);
    view2131165711 = null;
    view2131165233.setOnClickListener(null);
    view2131165233 = null;
    view2131165238.setOnClickListener(null);
    view2131165238 = null;
  }
}
