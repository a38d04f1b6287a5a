/*
 * Shows a confirmation screen whose only action, the config button, closes it. Views are bound
 * after the layout is set, and the title bar is then made transparent under the status bar.
 */
package com.solvelor.smartpeace.gathersx.activity.clue;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvelor.smartpeace.gathersx.R;
import com.solvelor.smartpeace.gathersx.base.BaseActivity;
import com.solvelor.smartpeace.gathersx.tools.viedbuilder.TitleBuilder;

public class ClueSuccessActivity extends BaseActivity {

    @BindView(R.id.rl_titlebar)
    RelativeLayout rlTitlebar;
    @BindView(R.id.btn_config)
    Button btnConfig;

    private TitleBuilder titleBuilder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cluefind_success);
        // Binding must follow setContentView because the views are looked up in the window's
        // content. initStatusBarTransparent below needs rlTitlebar to be filled in first.
        ButterKnife.bind(this);
        initStatusBarTransparent(rlTitlebar);
        intiView();
    }

    private void intiView() {
        titleBuilder = new TitleBuilder(this).setTitleText("发送");
    }

    @OnClick(R.id.btn_config)
    public void onViewClicked() {
        this.finish();
    }
}
