/*
 * Drives one screen that either registers a new account or resets a password by phone, chosen by
 * the "login_type" extra: 1 means register, and any other value or no extra means reset. A tap on
 * the code link or the submit button lands in onViewClicked, which validates the fields and then
 * calls getCode, register or resetPassword. Each of those posts to the host taken from LoginCache
 * and returns silently if no LoginInfo is cached. The shared observer turns a successful code
 * request into a countdown, and the disposable field holds whichever of the two is live so
 * onDestroy and a reset success can stop it. The screen closes on reset success, or when a
 * FinishActivityEntity with the register finish name arrives over EventBus; this is why onCreate
 * registers with EventBus and onDestroy unregisters.
 */
package com.solvelor.smartpeace.gathersx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.RegexUtils;
import com.hjq.toast.ToastUtils;
import com.solvelor.hyhttp.EasyHttp;
import com.solvelor.hyhttp.callback.CallClazzProxy;
import com.solvelor.hyhttp.exception.ApiException;
import com.solvelor.hyhttp.request.PostRequest;
import com.solvelor.hyhttp.subsciber.ProgressSubscriber;
import com.solvelor.smartpeace.gathersx.R;
import com.solvelor.smartpeace.gathersx.base.BaseActivity;
import com.solvelor.smartpeace.gathersx.cache.LoginCache;
import com.solvelor.smartpeace.gathersx.constant.Constant;
import com.solvelor.smartpeace.gathersx.entity.BaseResponse;
import com.solvelor.smartpeace.gathersx.entity.FinishActivityEntity;
import com.solvelor.smartpeace.gathersx.entity.LoginInfo;
import com.solvelor.smartpeace.gathersx.entity.RegisterEntity;
import com.solvelor.smartpeace.gathersx.tools.ClickUtils;
import com.solvelor.smartpeace.gathersx.tools.HYSoftInputUtils;
import com.solvelor.smartpeace.gathersx.tools.SingleClick;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.rl_titlebar)
    RelativeLayout rlTitlebar;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_config_password)
    EditText etConfigPassword;
    @BindView(R.id.btn_register)
    Button btnRegister;
    private Unbinder unbinder;

    /**
     * Mode switch read from the "login_type" extra. It stays 0, the reset mode, when the extra is
     * missing, and only 1 selects registration.
     */
    private int type = 0;

    /**
     * Trimmed phone number captured on each tap in onViewClicked. getCode reads this field rather
     * than a parameter, so it must be set first.
     */
    String phone = "";
    /**
     * Countdown length in seconds. It is used both for the first label and as the number of
     * interval ticks taken.
     */
    private int countTime = 60;
    /**
     * Holds the pending code request, then the running countdown, so either can be stopped on
     * submit success or destroy.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Registered so finishActivity can close this screen when another screen posts the
        // register finish event; onDestroy undoes it.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this);
        // Only an explicit "login_type" extra changes the mode; without it the screen works in
        // reset mode.
        if (getIntent() != null) {
            if (getIntent().hasExtra("login_type")) {
                type = getIntent().getExtras().getInt("login_type");
            }

        }
        initView();

        Log.e("校验码", "onCreate: ");
    }

    private void initView() {
        // The title and the button label both follow type, so the same layout shows either the
        // register or the reset flow.
        initBackTitle(type == 1 ? "注册" : "重置密码");
        initNoTitleTransparent(rlTitlebar);
        btnRegister.setText(type == 1 ? "注册" : "重置密码");
    }

    @Override
    public void onBackPressed() {
        // Hides the soft keyboard before leaving, using the code field's window.
        HYSoftInputUtils.hideKeyboard(etCode);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the pending code request or the running countdown, so no callback touches views
        // after unbind below clears them.
        if (disposable != null) {
            disposable.dispose();
        }

        EventBus.getDefault().unregister(this);
        // Must run only once, because the binding throws if its fields were already cleared.
        unbinder.unbind();
    }

    /**
     * Both the code link and the submit button end here. The non-empty phone check runs for
     * either, and then the view id picks the path.
     */
    @SingleClick
    @OnClick({R.id.btn_register, R.id.tv_code})
    public void onViewClicked(View view) {
        // Stored in the field rather than a local, because getCode reads it from there.
        phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String configPW = etConfigPassword.getText().toString().trim();
        String pw = etPassword.getText().toString().trim();
        boolean ismatch = RegexUtils.isMobileExact(phone);
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("手机号码不能为空");
            return;
        }
        switch (view.getId()) {
            case R.id.tv_code:
                // Only the code request checks the number's format; submission checks only that it
                // is non-empty.
                if (!ismatch) {
                    ToastUtils.show("请输入正确的手机号码");
                    return;
                }
                getCode();
                break;
            case R.id.btn_register:
                // Checks run in the order code, password, confirmation, match, and stop at the
                // first failure with a toast, so one tap shows one message.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(pw)) {
                    ToastUtils.show("请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(configPW)) {
                    ToastUtils.show("请输入确认密码");
                    return;
                }
                if (!pw.equals(configPW)) {
                    ToastUtils.show("两次输入密码不一致");
                    return;
                }
                // The same three values feed both calls; type alone decides whether a new account
                // is made or the password is replaced.
                if (type == 1) {
                    register(phone, code, pw);
                } else {
                    resetPassword(phone, code, pw);
                }

                break;
        }
    }

    /**
     * Posts the phone, code and new password to the update path with a timestamp, showing a
     * progress dialog while it runs.
     */
    private void resetPassword(String phone, String code, String pw) {
        // Skips a tap that follows the previous one too closely, so one submit sends one request.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        LoginInfo loginInfo = LoginCache.getInstance().get();
        if (loginInfo == null) {
            return;
        }
        EasyHttp.post(loginInfo.getApi_host() + "/mobi/user/updatePassword")
                .timeStamp(true)
                .params("registerPhone", phone)
                .params("verifyCode", code)
                .params("registerPassword", pw)
                .execute(new CallClazzProxy<BaseResponse<Object>, Object>(Object.class) {
                })
                .subscribe(new ProgressSubscriber<Object>(this, showProgressDialog(this, "提交中...")) {

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onNext(Object registerEntity) {
                        super.onNext(registerEntity);
                        ToastUtils.show("修改密码成功");
                        // Stops a countdown that is still running, since its ticks would post to
                        // views that finish is about to tear down.
                        if (disposable != null) {
                            disposable.dispose();
                        }
                        finish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // Shows the error's message as is and keeps the screen open for a retry.
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    /**
     * One observer instance serves every code request, and its callbacks write both the shared
     * disposable and the state of tvCode.
     */
    private Observer observer = new Observer<Object>() {

        @Override
        public void onSubscribe(Disposable d) {
            Logger.e("subscribe");
            // Kept so onDestroy also drops a reply that comes after the screen is gone.
            disposable = d;

        }

        @Override
        public void onNext(Object baseResponse) {
            ToastUtils.show("获取验证码成功");
            // On success the link turns red, is disabled and shows the full count before the first
            // tick arrives.
            tvCode.setTextColor(ContextCompat.getColor(mContext, R.color.txt_red));
            try {
                // The binding consumers' accept is declared to throw Exception, which is why this
                // block is wrapped in try.
                RxView.enabled(tvCode).accept(false);
                RxTextView.text(tvCode).accept("剩余 " + countTime + " 秒");
                // Ticks on an io thread, so every label change below is pushed back to the UI
                // thread with runOnUiThread.
                Observable.interval(1, TimeUnit.SECONDS, Schedulers.io())
                        .take(countTime)//倒计时秒数
                        .map(new Function<Long, Long>() {
                            @Override
                            public Long apply(Long increase) throws Exception {
                                // Turns the tick index into seconds left: with countTime 60, index
                                // 0 gives 59 and the last index, 59, gives 0.
                                return countTime - (increase + 1);
                            }
                        })
                        .subscribe(new Observer<Long>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // Replaces the request's disposable with the countdown's, so later
                                // dispose calls stop the countdown.
                                disposable = d;
                            }

                            @Override
                            public void onNext(Long aLong) {
                                Log.e("剩余", "onNext: " + aLong);
                                // Zero is the final emission because take stops after countTime
                                // ticks, and it re-enables the link for a new request.
                                if (aLong == 0) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            tvCode.setEnabled(true);
                                            tvCode.setText("重新获取");
                                            tvCode.setTextColor(ContextCompat.getColor(mContext, R.color.light_blue));
                                        }
                                    });
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            tvCode.setText("剩余 " + String.valueOf(aLong) + " 秒");
                                        }
                                    });
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Restores a red, tappable "get again" link if the countdown
                                // fails.
                                try {
                                    RxView.enabled(tvCode).accept(true);
                                    RxTextView.text(tvCode).accept("重新获取");
                                    tvCode.setTextColor(ContextCompat.getColor(mContext, R.color.txt_red));
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }

                            // Nothing to do here, because the zero tick has already reset the
                            // link.
                            @Override
                            public void onComplete() {
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        @Override
        public void onError(Throwable e) {
            // A failed request re-enables the link at once so the user can ask again, and no
            // countdown starts.
            ToastUtils.show("获取验证码失败");
            try {
                RxView.enabled(tvCode).accept(true);
                RxTextView.text(tvCode).accept("重新获取");
                tvCode.setTextColor(ContextCompat.getColor(mContext, R.color.txt_red));
            } catch (Exception e1) {
                e1.printStackTrace();
            }

        }

        @Override
        public void onComplete() {

        }
    };

    /**
     * Sends the verification code request for the phone stored in the field and hands the result
     * to the shared observer.
     */
    private void getCode() {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        LoginInfo loginInfo = LoginCache.getInstance().get();
        if (loginInfo == null || TextUtils.isEmpty(phone)) {
            return;
        }
        try {
            // Disabled before the request so a second tap cannot send again while it is pending.
            // The observer re-enables it on error or when the countdown reaches zero.
            RxView.enabled(tvCode).accept(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EasyHttp.post(loginInfo.getApi_host() + "/mobi/user/sendVerifyCode")
                .params("phone", phone)
                .timeStamp(true)
                .execute(new CallClazzProxy<BaseResponse<Object>, Object>(Object.class) {
                })
                .subscribe(observer);
    }

    /**
     * Creates the account. Unlike resetPassword, it does not close this screen on success.
     */
    private void register(String phone, String code, String pw) {
        LoginInfo loginInfo = LoginCache.getInstance().get();
        if (loginInfo == null) {
            return;
        }
        EasyHttp.post(loginInfo.getApi_host() + "/mobi/user/register")
                .timeStamp(true)
                .params("registerPhone", phone)
                .params("verifyCode", code)
                .params("registerPassword", pw)
                .execute(new CallClazzProxy<BaseResponse<RegisterEntity>, RegisterEntity>(RegisterEntity.class) {
                })
                .subscribe(new ProgressSubscriber<RegisterEntity>(this, showProgressDialog(this, "提交中...")) {

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onNext(RegisterEntity registerEntity) {
                        super.onNext(registerEntity);
                        // A null body is ignored, which leaves the user on this screen.
                        if (registerEntity == null) {
                            return;
                        }

                        // Hands the returned entity to the company step with register_type 1. This
                        // screen stays open until a matching finish event arrives.
                        Intent intent = new Intent(RegisterActivity.this, RegisterCompanyActivity.class);
                        intent.putExtra("register", registerEntity);
                        intent.putExtra("register_type", 1);
                        startActivity(intent);

                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        ToastUtils.show(e.getMessage());
                    }
                });

    }

    /**
     * Delivered on the main thread, so finish is called there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishActivity(FinishActivityEntity entity) {
        if (entity == null) {
            return;
        }
        // Only the register finish name closes this screen; other finish events are ignored.
        if (entity.getFinishName().equals(Constant.registerFinish)) {
            finish();
        }

    }

}
