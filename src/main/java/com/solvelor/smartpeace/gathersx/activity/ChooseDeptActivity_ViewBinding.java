/*
 * Fills ChooseDeptActivity's rvList and rlTitlebar from the window or a given root and nulls them
 * on unbind; no click listeners are attached.
 */
package com.solvelor.smartpeace.gathersx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelor.smartpeace.gathersx.R;

public class ChooseDeptActivity_ViewBinding implements Unbinder {
  private ChooseDeptActivity target;

  @UiThread
  public ChooseDeptActivity_ViewBinding(ChooseDeptActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseDeptActivity_ViewBinding(ChooseDeptActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
  }

  /**
   * Nulls target before the fields, so calling unbind a second time throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChooseDeptActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.rlTitlebar = null;
  }
}
