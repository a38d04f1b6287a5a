/*
 * Binds the QR screen's image view and title bar from the given root view into a
 * QRcodeShowActivity, and unbind nulls both fields again. No click listeners are attached, so
 * unbind only clears references and throws if it is called a second time.
 */
package com.solvelor.smartpeace.gathersx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelor.smartpeace.gathersx.R;

public class QRcodeShowActivity_ViewBinding implements Unbinder {
	private QRcodeShowActivity target;

	@UiThread
	public QRcodeShowActivity_ViewBinding(QRcodeShowActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public QRcodeShowActivity_ViewBinding(QRcodeShowActivity target, View source) {
		this.target = target;

		// Each lookup throws if the ID is missing from source or the view is of a different type.
		target.ivSocialCode = Utils.findRequiredViewAsType(source, R.id.iv_social_code, "field 'ivSocialCode'", ImageView.class);
		target.rlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		QRcodeShowActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivSocialCode = null;
		target.rlTitlebar = null;
	}
}
