/*
 * Links a choice dialog's title and list fields to an inflated layout, and unlinks them on unbind.
 * The fields stay null until this constructor has run.
 */
package com.solvelor.smartpeace.gathersx.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelor.smartpeace.gathersx.R;

/**
 * Binds DepTypeChooseDialog's views by id; unbind() undoes the bindings.
 */
public class DepTypeChooseDialog_ViewBinding implements Unbinder {
  private DepTypeChooseDialog target;

  @UiThread
  public DepTypeChooseDialog_ViewBinding(DepTypeChooseDialog target, View source) {
    this.target = target;

    // The string is used only in the exception Utils raises for a missing or wrongly typed view.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepTypeChooseDialog target = this.target;
    // Each binding object can be unbound once; any further call throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvList = null;
  }
}
