/*
 * Finds the views of EditStaffActivity's form in a root view, assigns them to the activity's
 * fields, and sends clicks on eight of them, the submit button among them, to the activity's
 * single onViewClicked. Each clickable view is also kept in a private field, so unbind can remove
 * its listener after clearing the activity's fields. Binding runs on the UI thread, and unbind may
 * be called only once.
 */
package com.solvelor.smartpeace.gathersx.activity.staff;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelor.smartpeace.gathersx.R;

public class EditStaffActivity_ViewBinding implements Unbinder {
  private EditStaffActivity target;

  /**
   * Same view as target.ivPic, kept because unbind nulls target.ivPic before it removes this
   * listener. Each ClickView field below has the same role for its view.
   */
  private View ivPicClickView;

  private View ivTakephotoClickView;

  private View icScanClickView;

  private View tvSexClickView;

  private View llJobClickView;

  private View btnSubmitClickView;

  private View llIdnoClickView;

  private View llWangzhengClickView;

  /**
   * Uses the window's decor view as the root, so the content view must already be set before this
   * constructor runs.
   */
  @UiThread
  public EditStaffActivity_ViewBinding(EditStaffActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id is required. A missing id, or a view not of the stated class, throws
   * IllegalStateException with the quoted description, and the fields assigned before that point
   * stay set.
   */
  @UiThread
  public EditStaffActivity_ViewBinding(final EditStaffActivity target, View source) {
    this.target = target;

    // Holds the raw View of each clickable id so it can be both cast into the activity's field and
    // saved for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onViewClicked'");
    target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    ivPicClickView = view;
    // ButterKnife's debouncing listener shares one enabled flag across instances, so a quick
    // second tap on any view bound here is dropped until the main thread has run once more.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners forward the clicked View to this one method, so onViewClicked must
        // tell them apart itself.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_takephoto, "field 'ivTakephoto' and method 'onViewClicked'");
    target.ivTakephoto = Utils.castView(view, R.id.iv_takephoto, "field 'ivTakephoto'", ImageView.class);
    ivTakephotoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlPic = Utils.findRequiredViewAsType(source, R.id.rl_pic, "field 'rlPic'", RelativeLayout.class);
    target.etIdno = Utils.findRequiredViewAsType(source, R.id.et_idno, "field 'etIdno'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ic_scan, "field 'icScan' and method 'onViewClicked'");
    target.icScan = Utils.castView(view, R.id.ic_scan, "field 'icScan'", ImageView.class);
    icScanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onViewClicked'");
    target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
    tvSexClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etJobno = Utils.findRequiredViewAsType(source, R.id.et_jobno, "field 'etJobno'", EditText.class);
    // tv_job gets no listener here; in this pair only ll_job does.
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_job, "field 'llJob' and method 'onViewClicked'");
    target.llJob = Utils.castView(view, R.id.ll_job, "field 'llJob'", LinearLayout.class);
    llJobClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAddr = Utils.findRequiredViewAsType(source, R.id.et_addr, "field 'etAddr'", EditText.class);
    // The submit button goes to the same onViewClicked as every other clickable view.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.llDial = Utils.findRequiredViewAsType(source, R.id.ll_dial, "field 'llDial'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_idno, "field 'llIdno' and method 'onViewClicked'");
    target.llIdno = Utils.castView(view, R.id.ll_idno, "field 'llIdno'", LinearLayout.class);
    llIdnoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wangzheng, "field 'llWangzheng' and method 'onViewClicked'");
    target.llWangzheng = Utils.castView(view, R.id.ll_wangzheng, "field 'llWangzheng'", LinearLayout.class);
    llWangzhengClickView = view;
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
    EditStaffActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.ivTakephoto = null;
    target.rlPic = null;
    target.etIdno = null;
    target.icScan = null;
    target.etName = null;
    target.tvSex = null;
    target.etPhone = null;
    target.etJobno = null;
    target.tvJob = null;
    target.llJob = null;
    target.etAddr = null;
    target.btnSubmit = null;
    target.rlTitlebar = null;
    target.llDial = null;
    target.llIdno = null;
    target.llWangzheng = null;

    // Listeners are removed through the saved references, because the activity's fields for these
    // views are already null.
    ivPicClickView.setOnClickListener(null);
    ivPicClickView = null;
    ivTakephotoClickView.setOnClickListener(null);
    ivTakephotoClickView = null;
    icScanClickView.setOnClickListener(null);
    icScanClickView = null;
    tvSexClickView.setOnClickListener(null);
    tvSexClickView = null;
    llJobClickView.setOnClickListener(null);
    llJobClickView = null;
    btnSubmitClickView.setOnClickListener(null);
    btnSubmitClickView = null;
    llIdnoClickView.setOnClickListener(null);
    llIdnoClickView = null;
    llWangzhengClickView.setOnClickListener(null);
    llWangzhengClickView = null;
  }
}
