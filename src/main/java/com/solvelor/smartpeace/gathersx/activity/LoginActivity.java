/*
 * onCreate fills the form from LoginCache and at once asks the gateway for the system config, and
 * getConfig writes the returned hosts into LoginCache while keeping any cached username and
 * password. login checks the form, refuses to go on until a cached api_host exists, then posts the
 * credentials and routes by the returned user list: several users lead to the department chooser,
 * while a single user leads to company registration or MainActivity depending on placeId. EventBus
 * delivers the department chooser's finish event, which closes this screen.
 */
package com.solvelor.smartpeace.gathersx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;

import com.google.gson.reflect.TypeToken;
import com.solvelor.hyhttp.EasyHttp;
import com.solvelor.hyhttp.callback.CallClazzProxy;
import com.solvelor.hyhttp.exception.ApiException;
import com.solvelor.hyhttp.subsciber.ProgressSubscriber;
import com.solvelor.smartpeace.gathersx.MainActivity;
import com.solvelor.smartpeace.gathersx.R;
import com.solvelor.smartpeace.gathersx.base.BaseActivity;
import com.solvelor.smartpeace.gathersx.cache.LoginCache;
import com.solvelor.smartpeace.gathersx.constant.Constant;
import com.solvelor.smartpeace.gathersx.entity.BaseResponse;
import com.solvelor.smartpeace.gathersx.entity.FinishActivityEntity;
import com.solvelor.smartpeace.gathersx.entity.LoginInfo;
import com.solvelor.smartpeace.gathersx.entity.UrlEntity;
import com.solvelor.smartpeace.gathersx.entity.User;
import com.solvelor.smartpeace.gathersx.tools.viedbuilder.TitleBuilder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Launcher: fetches the system config from the gateway, then logs in against its api_host.
 */
public class LoginActivity extends BaseActivity {
    private EditText etName;
    private EditText etPassword;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Paired with the unregister in onDestroy, so finishActivity receives events for as long
        // as this activity exists.
        EventBus.getDefault().register(this);
        initStatusBarTransparent(findViewById(R.id.rl_titlebar));
        new TitleBuilder(this).setTitleText("登录");
        etName = findViewById(R.id.et_name);
        etPassword = findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
        findViewById(R.id.tv_register).setOnClickListener(v -> toRegister(1));
        findViewById(R.id.tv_forget).setOnClickListener(v -> toRegister(2));
        // Prefills the form with the last saved credentials, if any.
        LoginInfo loginInfo = LoginCache.getInstance().get();
        if (loginInfo != null) {
            etName.setText(loginInfo.getUsername());
            etPassword.setText(loginInfo.getPassword());
        }
        // Runs every time the screen is created, so the hosts are fetched again even when a cached
        // config exists.
        getConfig();
    }

    /**
     * The register link passes 1 and the forgot link passes 2, sent to RegisterActivity as
     * login_type.
     */
    private void toRegister(int loginType) {
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra("login_type", loginType);
        startActivity(intent);
    }

    private void getConfig() {
        // The config always comes from the gateway_url string resource, because the cache may not
        // hold any hosts yet.
        EasyHttp.post(getString(R.string.gateway_url) + "sysConfig")
                .timeStamp(true)
                .execute(new CallClazzProxy<BaseResponse<UrlEntity>, UrlEntity>(UrlEntity.class) {
                })
                .subscribe(new ProgressSubscriber<UrlEntity>(this, showProgressDialog(this, "加载中...")) {
                    @Override
                    public void onNext(UrlEntity urlEntity) {
                        super.onNext(urlEntity);
                        // A reply without sys_config leaves the cache untouched, so login keeps
                        // refusing until a later request succeeds.
                        if (urlEntity == null || urlEntity.getSys_config() == null) {
                            return;
                        }
                        UrlEntity.SysConfigBean config = urlEntity.getSys_config();
                        LoginInfo old = LoginCache.getInstance().get();
                        // The whole cache entry is rewritten: the old username and password are
                        // carried over, or null when nothing was cached, so only the host fields
                        // change.
                        LoginCache.getInstance().save(old == null ? null : old.getUsername(), old == null ? null : old.getPassword(),
                                config.getImg_upload(), config.getImg_host(), config.getApi_host(), config.getQrcode(), config.getInstruction());
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        showToast(e.getMessage());
                    }
                });
    }

    private void login() {
        // Both values are trimmed, so spaces at either end of the password are dropped before it
        // is checked and sent.
        String name = etName.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        LoginInfo loginInfo = LoginCache.getInstance().get();
        // No api_host means the config has not arrived: login stops with a toast, requests the
        // config again, and the user has to tap login once more.
        if (loginInfo == null || TextUtils.isEmpty(loginInfo.getApi_host())) {
            showToast("正在获取配置，请稍后再试");
            getConfig();
            return;
        }
        // The api_host is followed by a path beginning with a slash, while the gateway URL is
        // joined straight to sysConfig.
        EasyHttp.post(loginInfo.getApi_host() + "/mobi/user/login")
                .timeStamp(true)
                .params("username", name)
                .params("password", password)
                .execute(new CallClazzProxy<BaseResponse<List<User>>, List<User>>(new TypeToken<List<User>>() {
                }.getType()) {
                })
                .subscribe(new ProgressSubscriber<List<User>>(this, showProgressDialog(this, "登录中...")) {
                    @Override
                    public void onNext(List<User> users) {
                        super.onNext(users);
                        // A null or empty list counts as a failed login, and nothing is saved.
                        if (users == null || users.isEmpty()) {
                            showToast("登录失败");
                            return;
                        }
                        // The credentials are saved only after a non-empty reply, together with
                        // the hosts from the cached config.
                        LoginCache.getInstance().save(name, password, loginInfo.getImg_upload(), loginInfo.getImg_host(),
                                loginInfo.getApi_host(), loginInfo.getQrcode(), loginInfo.getInstruction());
                        // The full list stays in Constant.userList, where the department chooser
                        // can read it.
                        Constant.userList = users;
                        // With more than one user this screen stays open and closes later on the
                        // FinishActivityEntity event.
                        if (users.size() > 1) {
                            ChooseDeptActivity.startActivity(LoginActivity.this, 1);
                            return;
                        }
                        Constant.userinfo = users.get(0);
                        // A placeId of 0 opens RegisterCompanyActivity with the staff uid without
                        // finishing this screen; any other value opens MainActivity and finishes
                        // it.
                        if (Constant.userinfo.getPlaceId() == 0) {
                            Intent intent = new Intent(LoginActivity.this, RegisterCompanyActivity.class);
                            intent.putExtra("login_uid", Constant.userinfo.getStaffUid());
                            startActivity(intent);
                        } else {
                            intent2Activity(MainActivity.class);
                            finish();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        showToast(e.getMessage());
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishActivity(FinishActivityEntity entity) {
        // Only the event whose name equals Constant.deptChooseFinish closes the screen; equals is
        // called on the constant, so a null finish name is just a mismatch.
        if (entity != null && Constant.deptChooseFinish.equals(entity.getFinishName())) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep this finished activity registered and go on delivering
        // events to it.
        EventBus.getDefault().unregister(this);
    }
}
