/*
 * Wires ClueSuccessActivity to its layout. The constructor stores the title bar and button into
 * the activity's fields and routes button clicks to onViewClicked. unbind reverses this exactly
 * once, clearing the fields and the listener.
 */
package com.solvelor.smartpeace.gathersx.activity.clue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelor.smartpeace.gathersx.R;

public class ClueSuccessActivity_ViewBinding implements Unbinder {
  private ClueSuccessActivity target;

  private View btnConfigView;

  @UiThread
  public ClueSuccessActivity_ViewBinding(ClueSuccessActivity target) {
    // With no explicit root, views are searched from the activity's window decor view, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClueSuccessActivity_ViewBinding(final ClueSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type, so a layout change that drops this
    // view fails here at bind time.
    target.rlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_config, "field 'btnConfig' and method 'onViewClicked'");
    target.btnConfig = Utils.castView(view, R.id.btn_config, "field 'btnConfig'", Button.class);
    btnConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClueSuccessActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitlebar = null;
    target.btnConfig = null;

    // Removing the listener stops the button from holding a reference back to the activity.
    btnConfigView.setOnClickListener(null);
    btnConfigView = null;
  }
}
