/*
 * Connects SettingActivity's @BindView fields and @OnClick handler to the views of its layout. The
 * constructor looks up each id under the given root view and casts it into the matching activity
 * field. For each tappable id it also installs a DebouncingOnClickListener that forwards to
 * onViewClicked, and keeps that view in a private field. unbind reverses this: it nulls the
 * activity fields, removes and drops each stored listener, and can succeed only once per instance.
 */
package com.solvelor.smartpeace.gathersx.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelor.smartpeace.gathersx.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings are already
   * released.
   */
  private SettingActivity target;

  /**
   * This field and the seven like it below hold a tappable view only so that unbind can detach its
   * listener later.
   */
  private View view2131165480;

  private View view2131165508;

  private View view2131165252;

  private View view2131165472;

  private View view2131165502;

  private View view2131165486;

  private View view2131165536;

  private View view2131165481;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no explicit root, the whole window decor view is searched. The layout must therefore
    // already be set, as it is when onCreate calls ButterKnife.bind after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when the id is absent from the layout. The quoted text names
    // the field and method in that error message.
    target.rlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "field 'llClearCache' and method 'onViewClicked'");
    // The view is first found as a plain View and then cast. The same reference serves both the
    // typed field and the listener registration.
    target.llClearCache = Utils.castView(view, R.id.ll_clear_cache, "field 'llClearCache'", LinearLayout.class);
    view2131165480 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a double tap
    // does not, for example, open two confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_modify_password, "field 'llModifyPassword' and method 'onViewClicked'");
    target.llModifyPassword = Utils.castView(view, R.id.ll_modify_password, "field 'llModifyPassword'", LinearLayout.class);
    view2131165508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_quit, "field 'btnQuit' and method 'onViewClicked'");
    target.btnQuit = Utils.castView(view, R.id.btn_quit, "field 'btnQuit'", TextView.class);
    view2131165252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_aboutus, "field 'llAboutus' and method 'onViewClicked'");
    target.llAboutus = Utils.castView(view, R.id.ll_aboutus, "field 'llAboutus'", LinearLayout.class);
    view2131165472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_introduction, "field 'llIntroduction' and method 'onViewClicked'");
    target.llIntroduction = Utils.castView(view, R.id.ll_introduction, "field 'llIntroduction'", LinearLayout.class);
    view2131165502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titlebarIvLeft = Utils.findRequiredViewAsType(source, R.id.titlebar_iv_left, "field 'titlebarIvLeft'", ImageView.class);
    target.titlebarTvLeft = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_left, "field 'titlebarTvLeft'", TextView.class);
    target.titlebarTv = Utils.findRequiredViewAsType(source, R.id.titlebar_tv, "field 'titlebarTv'", TextView.class);
    target.titlebarIvRight = Utils.findRequiredViewAsType(source, R.id.titlebar_iv_right, "field 'titlebarIvRight'", ImageView.class);
    target.titlebarIvCall = Utils.findRequiredViewAsType(source, R.id.titlebar_iv_call, "field 'titlebarIvCall'", ImageView.class);
    target.titlebarTvRight = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_right, "field 'titlebarTvRight'", TextView.class);
    target.tvDeptName = Utils.findRequiredViewAsType(source, R.id.tv_dept_name, "field 'tvDeptName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_dept_name, "field 'llDeptName' and method 'onViewClicked'");
    target.llDeptName = Utils.castView(view, R.id.ll_dept_name, "field 'llDeptName'", LinearLayout.class);
    view2131165486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSettingRight = Utils.findRequiredViewAsType(source, R.id.tv_setting_right, "field 'tvSettingRight'", ImageView.class);
    // Kept as a plain View with no cast. This is the divider that intiView shows and hides
    // together with the department row.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // ll_user and ll_code have no activity field. Only their listeners are bound, and the views
    // are kept so that unbind can remove those listeners.
    view = Utils.findRequiredView(source, R.id.ll_user, "method 'onViewClicked'");
    view2131165536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_code, "method 'onViewClicked'");
    view2131165481 = view;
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
    SettingActivity target = this.target;
    // A second call fails here, before it reaches view fields that the first call already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the views.
    target.rlTitlebar = null;
    target.llClearCache = null;
    target.llModifyPassword = null;
    target.tvVersion = null;
    target.btnQuit = null;
    target.tvCacheSize = null;
    target.llAboutus = null;
    target.llIntroduction = null;
    target.titlebarIvLeft = null;
    target.titlebarTvLeft = null;
    target.titlebarTv = null;
    target.titlebarIvRight = null;
    target.titlebarIvCall = null;
    target.titlebarTvRight = null;
    target.tvDeptName = null;
    target.llDeptName = null;
    target.tvSettingRight = null;
    target.view = null;

    // Removing each listener drops the view's link to the anonymous listener, which holds target.
    // Setting the field to null then releases the view itself.
    view2131165480.setOnClickListener(null);
    view2131165480 = null;
    view2131165508.setOnClickListener(null);
    view2131165508 = null;
    view2131165252.setOnClickListener(null);
    view2131165252 = null;
    view2131165472.setOnClickListener(null);
    view2131165472 = null;
    view2131165502.setOnClickListener(null);
    view2131165502 = null;
    view2131165486.setOnClickListener(null);
    view2131165486 = null;
    view2131165536.setOnClickListener(null);
    view2131165536 = null;
    view2131165481.setOnClickListener(null);
    view2131165481 = null;
  }
}
