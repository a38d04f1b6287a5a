/*
 * Binds the views of the print registration screen to the fields of a PrintRegisterActivity and
 * clears them again. The constructor looks up each required view by ID in the given root, casts it
 * to the field's type and stores it on the activity. Six of these views also get a debounced click
 * listener that sends every click to the activity's single onViewClicked method, which must tell
 * the views apart by ID. The views that carry listeners are kept in their own fields so that
 * unbind can remove the listeners later. unbind may run only once per instance.
 */
package com.solvelor.smartpeace.gathersx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelor.smartpeace.gathersx.R;

/**
 * Holds the activity until unbind runs; a null value here marks the binding as already cleared.
 */
public class PrintRegisterActivity_ViewBinding implements Unbinder {
	private PrintRegisterActivity target;

	/**
	 * Kept only so unbind can remove this view's click listener; the same holds for the five View
	 * fields below.
	 */
	private View view2131165516;

	private View view2131165501;

	private View view2131165539;

	private View view2131165518;

	private View view2131165488;

	private View view2131165261;

	/**
	 * Searches from the window's decor view, so the activity's content view must already be set or
	 * the required lookups fail.
	 */
	@UiThread
	public PrintRegisterActivity_ViewBinding(PrintRegisterActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	/**
	 * Lookups run in the order listed, and each one throws if the ID is missing from source or the
	 * view has another type. In that case the fields bound before it stay assigned on the target.
	 */
	@UiThread
	public PrintRegisterActivity_ViewBinding(final PrintRegisterActivity target, View source) {
		this.target = target;

		// Reused for each clickable view: the view is looked up once as a plain View, then cast
		// into the field and saved for unbinding.
		View view;
		target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
		target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
		target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
		target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
		target.tvPlatform = Utils.findRequiredViewAsType(source, R.id.tv_platform, "field 'tvPlatform'", TextView.class);
		// The description names both the field and the method, so an error for a missing view
		// reports both bindings that depend on it.
		view = Utils.findRequiredView(source, R.id.ll_platform, "field 'llPlatform' and method 'onViewClicked'");
		target.llPlatform = Utils.castView(view, R.id.ll_platform, "field 'llPlatform'", LinearLayout.class);
		view2131165516 = view;
		// Clicks from llPlatform, llIdno, llWangzheng, llQrcode, llDial and btnSubmit all reach
		// the same onViewClicked. The debouncing listener drops repeated clicks that arrive in
		// quick succession.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
		view = Utils.findRequiredView(source, R.id.ll_idno, "field 'llIdno' and method 'onViewClicked'");
		target.llIdno = Utils.castView(view, R.id.ll_idno, "field 'llIdno'", LinearLayout.class);
		view2131165501 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_wangzheng, "field 'llWangzheng' and method 'onViewClicked'");
		target.llWangzheng = Utils.castView(view, R.id.ll_wangzheng, "field 'llWangzheng'", LinearLayout.class);
		view2131165539 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_qrcode, "field 'llQrcode' and method 'onViewClicked'");
		target.llQrcode = Utils.castView(view, R.id.ll_qrcode, "field 'llQrcode'", LinearLayout.class);
		view2131165518 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		// tvCode is bound as an EditText, so the layout view with this ID must be an EditText even
		// though the field name begins with tv.
		target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", EditText.class);
		target.etRealname = Utils.findRequiredViewAsType(source, R.id.et_realname, "field 'etRealname'", EditText.class);
		target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
		view = Utils.findRequiredView(source, R.id.ll_dial, "field 'llDial' and method 'onViewClicked'");
		target.llDial = Utils.castView(view, R.id.ll_dial, "field 'llDial'", LinearLayout.class);
		view2131165488 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.etReciverAddress = Utils.findRequiredViewAsType(source, R.id.et_reciver_address, "field 'etReciverAddress'", EditText.class);
		view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
		target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
		view2131165261 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		// The remaining views are bound only as fields and get no click listener here.
		target.llLaws = Utils.findRequiredViewAsType(source, R.id.ll_laws, "field 'llLaws'", LinearLayout.class);
		target.ivCheck1 = Utils.findRequiredViewAsType(source, R.id.iv_check1, "field 'ivCheck1'", ImageView.class);
		target.tvZiqu = Utils.findRequiredViewAsType(source, R.id.tv_ziqu, "field 'tvZiqu'", TextView.class);
		target.ivCheck2 = Utils.findRequiredViewAsType(source, R.id.iv_check2, "field 'ivCheck2'", ImageView.class);
		target.tvMingan = Utils.findRequiredViewAsType(source, R.id.tv_mingan, "field 'tvMingan'", TextView.class);
	}

	/**
	 * Clears target first, so a second call hits the null check and throws instead of touching the
	 * views twice.
	 */
	@Override
	@CallSuper
	public void unbind() {
		PrintRegisterActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulls every bound field so the activity no longer holds references to its views after
		// unbinding.
		target.etContent = null;
		target.rvImage = null;
		target.checkbox = null;
		target.etNum = null;
		target.tvPlatform = null;
		target.llPlatform = null;
		target.etUsername = null;
		target.llIdno = null;
		target.llWangzheng = null;
		target.llQrcode = null;
		target.tvCode = null;
		target.etRealname = null;
		target.etPhone = null;
		target.llDial = null;
		target.etReciverAddress = null;
		target.btnSubmit = null;
		target.llLaws = null;
		target.ivCheck1 = null;
		target.tvZiqu = null;
		target.ivCheck2 = null;
		target.tvMingan = null;

		// Removing each listener breaks the link from the view to the anonymous listener, which
		// captures the activity as target.
		view2131165516.setOnClickListener(null);
		view2131165516 = null;
		view2131165501.setOnClickListener(null);
		view2131165501 = null;
		view2131165539.setOnClickListener(null);
		view2131165539 = null;
		view2131165518.setOnClickListener(null);
		view2131165518 = null;
		view2131165488.setOnClickListener(null);
		view2131165488 = null;
		view2131165261.setOnClickListener(null);
		view2131165261 = null;
	}
}
