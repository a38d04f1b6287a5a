/*
 * Binds the success screen's title bar and confirm button to a PrintRegisterSuccessActivity. It
 * attaches a debounced click listener that forwards taps on the button to the activity's
 * onViewClicked. The button view is kept in its own field so unbind can remove that listener.
 * unbind clears the activity's fields and may run only once.
 */
package com.solvelor.smartpeace.gathersx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelor.smartpeace.gathersx.R;

public class PrintRegisterSuccessActivity_ViewBinding implements Unbinder {
	private PrintRegisterSuccessActivity target;

	private View view2131165238;

	@UiThread
	public PrintRegisterSuccessActivity_ViewBinding(PrintRegisterSuccessActivity target) {
		// Searching from the decor view means the activity's layout must be set before this
		// constructor runs.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public PrintRegisterSuccessActivity_ViewBinding(final PrintRegisterSuccessActivity target, View source) {
		this.target = target;

		View view;
		target.rlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
		// Looked up first as a plain View so the same instance can be cast into btnConfig and also
		// saved for unbinding.
		view = Utils.findRequiredView(source, R.id.btn_config, "field 'btnConfig' and method 'onViewClicked'");
		target.btnConfig = Utils.castView(view, R.id.btn_config, "field 'btnConfig'", Button.class);
		view2131165238 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		PrintRegisterSuccessActivity target = this.target;
		// A null target means unbind has already run, so a second call throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rlTitlebar = null;
		target.btnConfig = null;

		// Detaching the listener stops the button from calling back into the activity once the
		// binding is cleared.
		view2131165238.setOnClickListener(null);
		view2131165238 = null;
	}
}
