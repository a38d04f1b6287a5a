/*
 * Confirms a finished registration; its button and the back key both broadcast a finish event and
 * return to the login screen.
 */
package com.solvelor.smartpeace.gathersx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.solvelor.smartpeace.gathersx.R;
import com.solvelor.smartpeace.gathersx.base.BaseActivity;
import com.solvelor.smartpeace.gathersx.constant.Constant;
import com.solvelor.smartpeace.gathersx.entity.FinishActivityEntity;
import com.solvelor.smartpeace.gathersx.tools.viedbuilder.TitleBuilder;

import org.greenrobot.eventbus.EventBus;

/**
 * Shown after a unit registration: closes the registration screens and returns to login.
 */
public class RegisterSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_success);
        initStatusBarTransparent(findViewById(R.id.rl_titlebar));
        new TitleBuilder(this).setTitleText("注册成功");
        findViewById(R.id.btn_config).setOnClickListener(v -> backToLogin());
    }

    @Override
    public void onBackPressed() {
        // Back does the same as the button, so the user cannot step back into the registration
        // screens.
        backToLogin();
    }

    private void backToLogin() {
        FinishActivityEntity finishActivityEntity = new FinishActivityEntity();
        finishActivityEntity.setFinishName(Constant.registerFinish);
        // The event is posted on the default EventBus before login starts, and it carries
        // Constant.registerFinish as its name for subscribers that filter on it.
        EventBus.getDefault().post(finishActivityEntity);
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses a LoginActivity already in the task and
        // removes everything above it, instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
