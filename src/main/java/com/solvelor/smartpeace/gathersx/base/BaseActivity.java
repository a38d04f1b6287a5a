/*
 * Shared base for the app's screens. onCreate locks portrait orientation, then sets the tag,
 * preferences handle and context, and registers the activity with AppManager. Subclasses opt in to
 * status-bar styling through the ImmersionBar helpers, which lazily create one bar that onDestroy
 * releases. One lazily built progress dialog is reused across show and dismiss calls, and both
 * calls return early once the activity is destroyed. The back key can be switched to a
 * press-twice-to-exit mode, and preference-backed accessors store per-URL update times and a
 * version string.
 */
package com.solvelor.smartpeace.gathersx.base;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import com.gyf.barlibrary.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.solvelor.hyhttp.subsciber.IProgressDialog;
import com.solvelor.smartpeace.gathersx.R;
import com.solvelor.smartpeace.gathersx.constant.Constant;
import com.solvelor.smartpeace.gathersx.tools.HYDialogUtils;
import com.solvelor.smartpeace.gathersx.tools.viedbuilder.TitleBuilder;
import com.kernal.passport.sdk.utils.AppManager;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class BaseActivity extends AppCompatActivity {
    /**
     * Replaced in init by the runtime subclass's simple name, so each screen logs under its own
     * name rather than this default.
     */
    protected String TAG = "BaseActivity";
    public SharedPreferences sp;
    public Context mContext;
    /**
     * Null until the first showProgressDialog() call, which creates it; that one dialog is reused
     * after that.
     */
    protected Dialog progressDialog;
    /**
     * Null until a subclass calls initImmersionBar or one of the init*Transparent methods;
     * onDestroy checks for null before destroying it.
     */
    protected ImmersionBar immersionBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before init so every subclass starts in portrait; a subclass can still request
        // another orientation after calling super.onCreate.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        init();
    }

    private void init() {
        TAG = getClass().getSimpleName();
        sp = getSharedPreferences(Constant.SP_NAME, Context.MODE_PRIVATE);

        mContext = this;
        // Adds this activity to AppManager's shared list on every create.
        AppManager.getAppManager().addActivity(this);
    }

    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
    }

    public void showProgressDialog() {
        // Showing a dialog on a destroyed activity's window would fail, so the call is ignored at
        // that point; dismissProgressDialog guards the same way.
        if (isDestroyed()) return;

        if (progressDialog == null) {
            progressDialog = HYDialogUtils.createProgressDialog(this);
        }
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (isDestroyed()) return;

        // Dismissing only while the dialog is showing makes repeated or unmatched dismiss calls
        // harmless no-ops.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Unlike the no-argument overload, this neither shows nor caches a dialog. It returns a
     * factory whose getDialog builds a fresh ProgressDialog with the given message on each call.
     */
    protected IProgressDialog showProgressDialog(final Context context, final String msg) {
        return new IProgressDialog() {
            @Override
            public Dialog getDialog() {
                ProgressDialog dialog = new ProgressDialog(context);
                dialog.setMessage(msg);
                return dialog;
            }
        };
    }

    /**
     * Makes topView act as the title bar under a transparent status bar with dark icons, and turns
     * on keyboard handling in adjust-pan mode so the focused field is panned into view.
     */
    protected void initNoTitleBarTransparent(View topView) {
        if (immersionBar == null) {
            initImmersionBar();
        }
        immersionBar.titleBar(topView)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                .init();
    }

    /**
     * Same as initNoTitleBarTransparent, but without the keyboard handling.
     */
    protected void initNoTitleTransparent(View topView) {
        if (immersionBar == null) {
            initImmersionBar();
        }
        immersionBar.titleBar(topView)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Passes false as titleBar's second argument and leaves the status bar font at its default,
     * while keeping the adjust-pan keyboard settings.
     */
    protected void initStatusBarTransparent(View topView) {
        if (immersionBar == null) {
            initImmersionBar();
        }
        immersionBar.titleBar(topView, false)
                .transparentStatusBar()
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                .init();
    }

    /**
     * Builds a title with the back icon on the left; tapping it finishes this activity. The caller
     * gets the builder back to add more settings.
     */
    protected TitleBuilder initBackTitle(String titleString) {
        return new TitleBuilder(this)
                .setTitleText(titleString)
                .setLeftImage(R.mipmap.back_icon)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    /**
     * Off by default, so the back key behaves normally until a subclass enables the exit mode.
     */
    private boolean couldDoubleBackExit;

    public void setCouldDoubleBackExit(boolean couldDoubleBackExit) {
        this.couldDoubleBackExit = couldDoubleBackExit;
    }

    /**
     * True only during the two seconds after the first back press in exit mode.
     */
    private boolean doubleBackExitPressedOnce;

    @Override
    public void onBackPressed() {
        if (!couldDoubleBackExit) {
            super.onBackPressed();
            return;
        }
        // A second press inside the window exits. For example, presses at 0 s and 1.5 s exit,
        // while a press at 2.5 s finds the flag cleared and starts a new window.
        if (doubleBackExitPressedOnce) {
            exit();
            return;
        }

        this.doubleBackExitPressedOnce = true;
        showToast("再按一次返回键关闭程序");
        // The timer emits once after two seconds on RxJava's computation scheduler and then clears
        // the flag.
        Observable.timer(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        doubleBackExitPressedOnce = false;
                    }
                });
    }

    /**
     * Finishes only this activity; subclasses can override it to close more.
     */
    protected void exit() {
        finish();
    }

    protected void intent2Activity(Class<? extends Activity> clz) {
        startActivity(new Intent(this, clz));
    }

    protected void intent2ActivityForResult(Class<? extends Activity> clz, int requestCode) {
        startActivityForResult(new Intent(this, clz), requestCode);
    }

    protected void intent2ActivityForResult(Class<? extends Activity> clz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, clz);
        // The bundle's entries become the intent's extras for the target activity to read.
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    private final int GET_PERMISSION_REQUEST = 100; // 权限申请自定义码

    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * The URL string itself is the preference key, so each URL keeps one timestamp. commit writes
     * synchronously on the calling thread.
     */
    public void saveUpdataTime(String url, long time) {
        sp.edit().putLong(url, time).commit();
    }

    /**
     * Returns 0 for a URL that was never saved.
     */
    public long getUpdataTime(String url) {
        return sp.getLong(url, 0);
    }

    public void setUpdateVersion(String version) {
        sp.edit().putString("version", version).commit();
    }

    /**
     * Returns an empty string when no version has been stored.
     */
    public String getUpdateVersion() {
        return sp.getString("version", "");
    }

    @Override
    protected void onDestroy() {
        // Releases the bar only if one was created.
        super.onDestroy();
        if (immersionBar != null)
            immersionBar.destroy();
    }
}
