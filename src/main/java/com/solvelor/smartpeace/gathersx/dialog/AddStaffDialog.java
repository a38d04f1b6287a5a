/*
 * Shows a dialog with a staff member's name, ID card number and phone, lets the user request an
 * SMS code for that phone, and hands the entered code to a confirm listener. The fragment reads
 * its text from arguments in onCreate, inflates and binds its view in onCreateDialog, and sizes
 * the window in onStart. Tapping the code label calls getCode, which posts the phone to the
 * login's API host. observer then runs a 60-second countdown on the label and re-enables it when
 * the countdown ends or when a step fails. The latest Disposable is stored so onDestroy can cancel
 * pending work.
 */
package com.solvelor.smartpeace.gathersx.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hjq.toast.ToastUtils;
import com.solvelor.hyhttp.EasyHttp;
import com.solvelor.hyhttp.callback.CallClazzProxy;
import com.solvelor.hyhttp.subsciber.IProgressDialog;
import com.solvelor.smartpeace.gathersx.R;
import com.solvelor.smartpeace.gathersx.cache.LoginCache;
import com.solvelor.smartpeace.gathersx.constant.Constant;
import com.solvelor.smartpeace.gathersx.entity.BaseResponse;
import com.solvelor.smartpeace.gathersx.entity.LoginInfo;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class AddStaffDialog extends DialogFragment {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_idcard)
    TextView tvIdcard;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.btn_config)
    Button btnConfig;


    Unbinder unbinder;

    private View rootView;
    private Context mContext;

    private OnDialogConfiglListener configlListener;
    private OnDialogCodeListener codeListener;
    private OnDialogCancelListener mCancelListener;

    /**
     * onCreate replaces these defaults with bundle values; a missing key yields null, which the
     * empty checks in getCode treat like an empty string.
     */
    private String name = "";
    private String phone = "";
    private String idcard = "";
    private String code = "";


    /**
     * Holds whichever subscription was stored last: the code request first, then the countdown
     * replaces it.
     */
    private Disposable disposable;

    Observable<Object> codeObservable;

    /**
     * Sets both the first label text and the number of ticks taken, so changing it changes the
     * countdown length.
     */
    int countTime = 60;// 倒计时60秒
    /**
     * Builds a new ProgressDialog on mContext each time it is asked, so mContext must already be
     * set.
     */
    private IProgressDialog mProgressDialog = new IProgressDialog() {
        @Override
        public Dialog getDialog() {
            final ProgressDialog pd = new ProgressDialog(mContext);
            pd.setMessage("获取中...");
            return pd;
        }
    };

    public static AddStaffDialog newInstance(boolean cancelable) {
        return newInstance(cancelable, null);
    }

    /**
     * The arguments bundle starts empty; callers must add name, phone and idcard to getArguments()
     * before onCreate runs, or the labels get no text.
     */
    public static AddStaffDialog newInstance(boolean cancelable, OnDialogCancelListener cancelListener) {
        AddStaffDialog dialog = new AddStaffDialog();
        Bundle bundle = new Bundle();
        if (dialog.isRemoving()) {
            dialog.getArguments().putAll(bundle);
        } else {
            dialog.setArguments(bundle);
        }
        dialog.setCancelable(cancelable);
        if (cancelListener != null) {
            dialog.mCancelListener = cancelListener;
        }
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken here because onCreateDialog, which runs after onCreate, builds the AlertDialog and
        // the inflater from it.
        mContext = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            name = bundle.getString("name");
            phone = bundle.getString("phone");
            idcard = bundle.getString("idcard");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            //获取屏幕宽、高用
            int width;
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
             width = dm.widthPixels;
            // Example: on a 1080-pixel-wide screen the dialog is (int)(0.95*1080) = 1026 px wide,
            // with its height fitted to the content.
            getDialog().getWindow().setLayout((int)(0.95*width), ViewGroup.LayoutParams.WRAP_CONTENT);

            //设置Dialog的背景透明
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog dialog = new AlertDialog.Builder(mContext).create();

        LayoutInflater inflater = LayoutInflater.from(mContext);
        rootView = inflater.inflate(R.layout.dialog_add_staff, null);

        // Binding must come before initView, which writes to the bound TextViews.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        dialog.setView(rootView);
        return dialog;
    }

    private void initView() {
        tvName.setText(name);
        tvIdcard.setText(idcard);
        tvPhone.setText(phone);
        tvCode.setClickable(true);

        //点击监听
        codeObservable = RxView.clicks(tvCode);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the binding throws if unbind runs a second time.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_code, R.id.btn_back, R.id.btn_config})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_code:  //点击获取验证码
                // getCode may return early without sending a request, yet codeListener is still
                // notified.
                getCode();
                if (codeListener != null) {
                    codeListener.onCodeClick();
                }
                break;
            case R.id.btn_back:
                // dismiss() does not pass through onCancel, so mCancelListener is not told about
                // this close.
                dismiss();
                break;
            case R.id.btn_config:
                // With no confirm listener the tap does nothing, and the dialog never dismisses
                // itself here; the listener decides what happens next.
                if (configlListener != null) {
                    //验证验证码
                    code = etCode.getText().toString().trim();
                    if (TextUtils.isEmpty(code)) {
                        ToastUtils.show("请输入验证码");
                        return;
                    }
                    configlListener.onConfig(code);
                }

                break;
        }
    }


    /**
     * 获取员工验证码
     */
    private void getCode() {
        // Needs login info, the user info, a phone argument and a non-empty displayed phone;
        // otherwise it returns without disabling the button.
        LoginInfo loginInfo = LoginCache.getInstance().get();
        if (loginInfo == null || Constant.userinfo == null) {
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        if (TextUtils.isEmpty(tvPhone.getText().toString().trim())) {
           return;
        }
        try {
            // The label is disabled before the request so further taps cannot send another; accept
            // is declared to throw, hence the try.
            RxView.enabled(tvCode).accept(false);
        }catch (Exception e){
            e.printStackTrace();
        }

        // Posts the phone as mobilePhone to the login's API host, with the staff uid as the
        // user-id header; the reply is unwrapped to a plain Object, so only success or failure
        // matters.
        EasyHttp.post(loginInfo.getApi_host() + "/mobi/getStaffMsgCode")
                .headers("user-id", Constant.userinfo.getStaffUid())
                .params("mobilePhone",phone)
                .timeStamp(true)
                .execute(new CallClazzProxy<BaseResponse<Object>, Object>(Object.class) {

                }).subscribe(observer);
    }

    /**
     * Receives the outcome of the code request; every path writes to tvCode and mContext.
     */
    private Observer observer = new Observer<Object>() {

        @Override
        public void onSubscribe(Disposable d) {
            Logger.e("subscribe");
            // Kept so that onDestroy drops a reply that comes after the dialog is gone.
            disposable = d;
        }

        @Override
        public void onNext(Object o) {
            ToastUtils.show("获取验证码成功");
            tvCode.setTextColor(ContextCompat.getColor(mContext, R.color.txt_red));
            try {
                RxView.enabled(tvCode).accept(false);
                // Example: the label reads 剩余 60 秒 at once, then 剩余 59 秒 one second later.
                RxTextView.text(tvCode).accept("剩余 " + countTime + " 秒");
                //对获取验证码进行倒计时
                Observable.interval(1, TimeUnit.SECONDS, Schedulers.io())
                        .take(countTime)
                        .map(new Function<Long, Long>() {
                            @Override
                            public Long apply(Long aLong) throws Exception {
                                // interval emits 0, 1, 2, … once a second and take keeps 60 of
                                // them, so tick n becomes 60-(n+1): 59 after one second, down to 0
                                // after sixty; observeOn then moves the label updates to the main
                                // thread.
                                return countTime - (aLong + 1);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Long>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // Replaces the request's disposable, so onDestroy stops the
                                // countdown rather than the finished request.
                                disposable = d;
                            }

                            @Override
                            public void onNext(Long aLong) {
                                try {
                                    // The final tick (value 0) makes the label tappable again as
                                    // 重新获取 in light blue, instead of showing 0 seconds.
                                    if (aLong == 0) {//如果计时完毕,不可用状态变成可用状态
                                        RxView.enabled(tvCode).accept(true);
                                        RxTextView.text(tvCode).accept("重新获取");
                                        tvCode.setTextColor(ContextCompat.getColor(mContext, R.color.light_blue));
                                    } else {
                                        RxTextView.text(tvCode).accept("剩余 " + aLong + " 秒");
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Makes the label tappable again, but in red rather than the light
                                // blue used when the countdown ends normally.
                                try {
                                    //如果计时出错
                                    RxView.enabled(tvCode).accept(true);
                                    RxTextView.text(tvCode).accept("重新获取");
                                    tvCode.setTextColor(ContextCompat.getColor(mContext, R.color.txt_red));
                                }catch (Exception err){
                                    err.printStackTrace();
                                }

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable e) {
            // A failed request re-enables the label at once, with no countdown.
            ToastUtils.show("获取验证码失败");
           try {
               //请求失败时恢复为可再次点击获取
               RxView.enabled(tvCode).accept(true);
               RxTextView.text(tvCode).accept("重新获取");
               tvCode.setTextColor(ContextCompat.getColor(mContext, R.color.txt_red));
           }catch (Exception err){
               err.printStackTrace();
           }
        }

        @Override
        public void onComplete() {

        }
    };

    @Override
    public void onDestroy() {
        // Disposes whichever of the request or countdown was stored last, so its reply or later
        // ticks no longer reach the label.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * 确认点击事件回调
     */
    public void setOnDialogConfiglListener(OnDialogConfiglListener configlListener) {
        this.configlListener = configlListener;
    }


    /**
     * 获取验证码点击事件回调
     */
    public void setOnDialogCodeListener(OnDialogCodeListener codeListener) {
        this.codeListener = codeListener;
    }

    /**
     * 确认监听
     */
    public interface OnDialogConfiglListener {
        /**
         * 点击确认时回调输入的验证码
         */
        void onConfig(String code);
    }

    /**
     * 获取验证码点击监听
     */
    public interface OnDialogCodeListener {
        void onCodeClick();
    }


    // 用一个回调接口来定义用户关闭了对话框的操作
    public interface OnDialogCancelListener {
        public void onCancel();
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        Log.e("弹窗取消", "onCancel: ");
        // Only cancellation reaches this (back key or outside touch, both blocked by
        // setCancelable(false)); closing through dismiss() does not.
        if (mCancelListener != null) {
            mCancelListener.onCancel();
        }
    }

}
