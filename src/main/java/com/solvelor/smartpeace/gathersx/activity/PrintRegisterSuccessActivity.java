/*
 * Shows a confirmation screen after a registration succeeds. onCreate inflates the layout, binds
 * the views, makes the status bar transparent over the title bar and sets the title, and the
 * confirm button closes the screen.
 */
package com.solvelor.smartpeace.gathersx.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvelor.smartpeace.gathersx.R;
import com.solvelor.smartpeace.gathersx.base.BaseActivity;
import com.solvelor.smartpeace.gathersx.tools.viedbuilder.TitleBuilder;

public class PrintRegisterSuccessActivity extends BaseActivity {
	@BindView(R.id.rl_titlebar)
	RelativeLayout rlTitlebar;
	@BindView(R.id.btn_config)
	Button btnConfig;

	private TitleBuilder titleBuilder;
	private int type = 0;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ButterKnife.bind must follow setContentView because binding searches the inflated layout
		// for rlTitlebar and btnConfig.
		setContentView(R.layout.activity_express_register_success);
		ButterKnife.bind(this);
		initStatusBarTransparent(rlTitlebar);
		intiView();
	}

	private void intiView() {
		titleBuilder = new TitleBuilder(this).setTitleText("登记成功");
	}


	@OnClick(R.id.btn_config)
	public void onViewClicked(View view) {
		// Only btn_config is bound to this handler, so any other ID falls through and does
		// nothing.
		switch (view.getId()) {
			case R.id.btn_config:
				finish();
				break;
		}
	}
}
