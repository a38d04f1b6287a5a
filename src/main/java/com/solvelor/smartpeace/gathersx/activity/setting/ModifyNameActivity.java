/*
 * Prefills the current name from Constant.userinfo. On save it posts the trimmed name with the
 * staff uid to the editProfile endpoint on the cached API host. Only a successful reply updates
 * Constant.userinfo and closes the screen with RESULT_OK.
 */
package com.solvelor.smartpeace.gathersx.activity.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;

import com.solvelor.hyhttp.EasyHttp;
import com.solvelor.hyhttp.callback.CallClazzProxy;
import com.solvelor.hyhttp.exception.ApiException;
import com.solvelor.hyhttp.subsciber.ProgressSubscriber;
import com.solvelor.smartpeace.gathersx.R;
import com.solvelor.smartpeace.gathersx.base.BaseActivity;
import com.solvelor.smartpeace.gathersx.cache.LoginCache;
import com.solvelor.smartpeace.gathersx.constant.Constant;
import com.solvelor.smartpeace.gathersx.entity.BaseResponse;
import com.solvelor.smartpeace.gathersx.entity.LoginInfo;

/**
 * Edits the logged-in staff member's real name; returns RESULT_OK once the server accepted it.
 */
public class ModifyNameActivity extends BaseActivity {
    private EditText etName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_name);
        initStatusBarTransparent(findViewById(R.id.rl_titlebar));
        initBackTitle("修改姓名").setRightText("保存").setRightOnClickListener(v -> save());
        etName = findViewById(R.id.et_name);
        etName.setText(Constant.userinfo.getStaffRealname());
    }

    private void save() {
        // Because the name is trimmed, one made only of spaces counts as empty and is rejected
        // before any request is sent.
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入姓名");
            return;
        }
        LoginInfo loginInfo = LoginCache.getInstance().get();
        // Without cached login info there is no API host to post to, so the save stops without any
        // message.
        if (loginInfo == null) {
            return;
        }
        // The host comes from the login cache and the uid from Constant.userinfo, so login must
        // have set both before this screen is used.
        EasyHttp.post(loginInfo.getApi_host() + "/mobi/user/editProfile")
                .timeStamp(true)
                .params("uid", Constant.userinfo.getStaffUid())
                .params("staffRealname", name)
                .execute(new CallClazzProxy<BaseResponse<Object>, Object>(Object.class) {
                })
                .subscribe(new ProgressSubscriber<Object>(this, showProgressDialog(this, "提交中...")) {
                    // Runs once the server has accepted the change; the local name is updated only
                    // here, so it never runs ahead of the server.
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        showToast("修改成功");
                        // RESULT_OK lets the caller know the name changed and refresh what it
                        // shows.
                        Constant.userinfo.setStaffRealname(name);
                        setResult(RESULT_OK);
                        finish();
                    }

                    // On failure the screen stays open with the typed name still in place, so the
                    // user can retry.
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        showToast(e.getMessage());
                    }
                });
    }
}
