/*
 * Binds ClueReportActivity's ivAddPic, rlTitlebar and etClueContent, and routes clicks on ivAddPic
 * and the submit button to the activity's onViewClicked, which tells them apart by id. Both
 * clickable views are kept in private fields so unbind can detach their listeners after nulling
 * the activity's fields. Calling unbind a second time throws.
 */
package com.solvelor.smartpeace.gathersx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelor.smartpeace.gathersx.R;

public class ClueReportActivity_ViewBinding implements Unbinder {
  private ClueReportActivity target;

  /**
   * This field holds the add-picture view and the next one holds the submit button, which has no
   * activity field, so unbind can still reach it.
   */
  private View view2131165407;

  private View view2131165263;

  @UiThread
  public ClueReportActivity_ViewBinding(ClueReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClueReportActivity_ViewBinding(final ClueReportActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_add_pic, "field 'ivAddPic' and method 'onViewClicked'");
    target.ivAddPic = Utils.castView(view, R.id.iv_add_pic, "field 'ivAddPic'", ImageView.class);
    view2131165407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.etClueContent = Utils.findRequiredViewAsType(source, R.id.et_clue_content, "field 'etClueContent'", EditText.class);
    // Bound only for its click; the description string names just the method for the error message
    // if the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_sumbit, "method 'onViewClicked'");
    view2131165263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls target first so a repeated call throws, then clears the three fields and both listeners,
   * which capture the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    ClueReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAddPic = null;
    target.rlTitlebar = null;
    target.etClueContent = null;

    view2131165407.setOnClickListener(null);
    view2131165407 = null;
    view2131165263.setOnClickListener(null);
    view2131165263 = null;
  }
}
