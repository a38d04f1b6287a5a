/*
 * Shows the about screen with a back title bar and the app's version name.
 */
package com.solvelor.smartpeace.gathersx.activity.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.solvelor.smartpeace.gathersx.R;
import com.solvelor.smartpeace.gathersx.base.BaseActivity;
import com.solvelor.smartpeace.gathersx.tools.HYAppUtils;

public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        initStatusBarTransparent(findViewById(R.id.rl_titlebar));
        initBackTitle("关于我们");
        TextView tvVersion = findViewById(R.id.tv_version);
        // The text is "版本 " followed by whatever HYAppUtils.getAppVersionName returns, read each
        // time the screen opens.
        tvVersion.setText("版本 " + HYAppUtils.getAppVersionName(this));
    }
}
