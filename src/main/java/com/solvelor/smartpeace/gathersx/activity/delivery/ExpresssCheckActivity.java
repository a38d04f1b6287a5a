/*
 * Shows a screen with two equally sized tiles. One opens DeliveryExpressCheckActivity and the
 * other opens ExpressStatisticsActivity. onCreate sets the layout, binds views and then sizes the
 * tiles from the screen width.
 */
package com.solvelor.smartpeace.gathersx.activity.delivery;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvelor.smartpeace.gathersx.R;
import com.solvelor.smartpeace.gathersx.base.BaseActivity;
import com.solvelor.smartpeace.gathersx.tools.HYDisplayUtils;

/**
 * 快递核查
 */

public class ExpresssCheckActivity extends BaseActivity {

    @BindView(R.id.rl_scan)
    RelativeLayout rlScan;
    @BindView(R.id.rl_statistics)
    RelativeLayout rlStatistics;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expresscheck);
        initStatusBarTransparent(findViewById(R.id.rl_titlebar));
        // Binding has to come before initView, which reads rlScan and rlStatistics.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initBackTitle("揽件核查");
        int screenWidthPixels = HYDisplayUtils.getScreenWidthPixels(this);
        int px = HYDisplayUtils.dp2px(this, 32);
        // Both tiles take 30% of the screen width minus 32dp of margin, truncated; for example at
        // 1080px wide and density 3, (1080 − 96) × 0.3 = 295.2, which becomes 295px.
        int height = (int) ((screenWidthPixels - px) * 0.3);
        rlScan.getLayoutParams().height = height;
        rlStatistics.getLayoutParams().height = height;
    }

    /**
     * Both tiles share this handler and are told apart by id; any other id falls through and does
     * nothing.
     */
    @OnClick({R.id.rl_scan, R.id.rl_statistics})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_scan:
                intent2Activity(DeliveryExpressCheckActivity.class);
                break;
            case R.id.rl_statistics:
                intent2Activity(ExpressStatisticsActivity.class);
                break;
        }
    }
}
