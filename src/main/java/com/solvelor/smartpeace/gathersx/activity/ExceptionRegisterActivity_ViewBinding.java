/*
 * The constructor fills six view fields on an ExceptionRegisterActivity and attaches a debounced
 * click listener to four views, and all four call the same onViewClicked. The four view fields
 * remember the clicked views so unbind can take their listeners off again. A binding can be
 * unbound once; a second call throws.
 */
package com.solvelor.smartpeace.gathersx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelor.smartpeace.gathersx.R;

/**
 * Binds ExceptionRegisterActivity's views by id and sends clicks to onViewClicked; unbind() undoes both.
 */
public class ExceptionRegisterActivity_ViewBinding implements Unbinder {
  private ExceptionRegisterActivity target;

  private View view2131165901;

  private View view2131165902;

  private View view2131165903;

  private View view2131165904;

  @UiThread
  public ExceptionRegisterActivity_ViewBinding(ExceptionRegisterActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // the binding is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExceptionRegisterActivity_ViewBinding(final ExceptionRegisterActivity target, View source) {
    this.target = target;

    View view;
    target.rlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
    // Bound as a TextView, so the activity's field must be declared with a type that a TextView
    // can be assigned to.
    target.etGoodsName = Utils.findRequiredViewAsType(source, R.id.et_goods_name, "field 'etGoodsName'", TextView.class);
    target.etGoodsCount = Utils.findRequiredViewAsType(source, R.id.et_goods_count, "field 'etGoodsCount'", EditText.class);
    // One lookup serves both the field and the click listener; the description string names both
    // for the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_add_pic, "field 'ivAddPic' and method 'onViewClicked'");
    target.ivAddPic = Utils.castView(view, R.id.iv_add_pic, "field 'ivAddPic'", ImageView.class);
    view2131165903 = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so a
    // rapid double tap usually reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit, id card and goods name views get a listener but no field on the activity; they
    // are kept only in this class for unbind.
    view = Utils.findRequiredView(source, R.id.btn_sumbit, "method 'onViewClicked'");
    view2131165901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_idcard, "method 'onViewClicked'");
    view2131165902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goods_name, "method 'onViewClicked'");
    view2131165904 = view;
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
    ExceptionRegisterActivity target = this.target;
    // target also serves as the bound flag: null means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding keeps no reference to the activity afterwards.
    this.target = null;

    target.rlTitlebar = null;
    target.etIdcard = null;
    target.etRealName = null;
    target.etGoodsName = null;
    target.etGoodsCount = null;
    target.ivAddPic = null;

    // Removing the listeners stops the views from holding listeners that capture target.
    view2131165901.setOnClickListener(null);
    view2131165901 = null;
    view2131165902.setOnClickListener(null);
    view2131165902 = null;
    view2131165903.setOnClickListener(null);
    view2131165903 = null;
    view2131165904.setOnClickListener(null);
    view2131165904 = null;
  }
}
