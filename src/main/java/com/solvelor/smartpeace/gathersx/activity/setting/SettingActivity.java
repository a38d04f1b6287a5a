/*
 * Shows the settings screen and acts on its rows. onCreate binds the views, then intiView sets the
 * title bar, shows the department row only when more than one user entry exists, and prints the
 * app version. onResume measures two cache folders on a background thread and refreshes the
 * department name, so both labels are current each time the screen returns to the front. Every
 * tappable row goes through onViewClicked: it asks for confirmation before clearing the cache or
 * logging out, and otherwise opens another activity. clearCache empties the two folders on an
 * RxJava io thread, reports the result on the main thread, and calls setCacheTxt again after a
 * successful clear.
 */
package com.solvelor.smartpeace.gathersx.activity.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvelor.smartpeace.gathersx.R;
import com.solvelor.smartpeace.gathersx.activity.ChooseDeptActivity;
import com.solvelor.smartpeace.gathersx.activity.LoginActivity;
import com.solvelor.smartpeace.gathersx.activity.QRcodeShowActivity;
import com.solvelor.smartpeace.gathersx.activity.RegisterActivity;
import com.solvelor.smartpeace.gathersx.activity.UserInfoActivity;
import com.solvelor.smartpeace.gathersx.base.BaseActivity;
import com.solvelor.smartpeace.gathersx.cache.LoginCache;
import com.solvelor.smartpeace.gathersx.constant.Constant;
import com.solvelor.smartpeace.gathersx.tools.HYAppUtils;
import com.solvelor.smartpeace.gathersx.tools.HYDialogUtils;
import com.solvelor.smartpeace.gathersx.tools.HYFileConstant;
import com.solvelor.smartpeace.gathersx.tools.HYFileHelper;
import com.solvelor.smartpeace.gathersx.tools.viedbuilder.TitleBuilder;
import com.kernal.passport.sdk.utils.AppManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class SettingActivity extends BaseActivity {
    @BindView( R.id.rl_titlebar )
    RelativeLayout rlTitlebar;
    @BindView( R.id.ll_clear_cache )
    LinearLayout llClearCache;
    @BindView( R.id.view )
    View view;
    @BindView( R.id.ll_modify_password )
    LinearLayout llModifyPassword;
    @BindView( R.id.tv_version )
    TextView tvVersion;
    @BindView( R.id.btn_quit )
    TextView btnQuit;
    @BindView( R.id.tv_cache_size )
    TextView tvCacheSize;
    @BindView( R.id.ll_aboutus )
    LinearLayout llAboutus;
    @BindView( R.id.ll_introduction )
    LinearLayout llIntroduction;
    @BindView( R.id.titlebar_iv_left )
    ImageView titlebarIvLeft;
    @BindView( R.id.titlebar_tv_left )
    TextView titlebarTvLeft;
    @BindView( R.id.titlebar_tv )
    TextView titlebarTv;
    @BindView( R.id.titlebar_iv_right )
    ImageView titlebarIvRight;
    @BindView( R.id.titlebar_iv_call )
    ImageView titlebarIvCall;
    @BindView( R.id.titlebar_tv_right )
    TextView titlebarTvRight;
    @BindView( R.id.tv_dept_name )
    TextView tvDeptName;
    @BindView( R.id.ll_dept_name )
    LinearLayout llDeptName;
    @BindView( R.id.tv_setting_right )
    ImageView tvSettingRight;
    private TitleBuilder titleBuilder;
    /**
     * Folder of compressed images. Its size is added to the crash folder's size for the cache
     * label, and clearCache empties both folders.
     */
    String path = HYFileConstant.SD_PATH + HYFileConstant.COMPRESS_IMG;
    /**
     * Crash folder, measured and cleared together with path.
     */
    String crashpath = HYFileConstant.SD_PATH + HYFileConstant.CRASH_PATH;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must follow setContentView so that every @BindView field finds its view in the inflated
        // layout. All the code after this line uses those fields.
        ButterKnife.bind(this);
        initStatusBarTransparent(rlTitlebar);
        intiView();
    }

    private void intiView() {
        // The back arrow finishes only this screen and returns to the one below it.
        titleBuilder = new TitleBuilder(this).setTitleText("设置").setLeftImage(R.mipmap.back_icon).setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingActivity.this.finish();
            }
        });
        // The department row and its divider are shown only when userList holds two or more
        // entries. With a null list, or one with zero or one entry, there is nothing to switch
        // between, so both views are removed from the layout.
        if (Constant.userList!= null && Constant.userList.size() >1){
            llDeptName.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        }else{
            llDeptName.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        }
        String appVersionName = HYAppUtils.getAppVersionName(this);
        // For example, a version name of 1.2.0 gives the label text with V1.2.0 at the end.
        tvVersion.setText(String.format("当前版本： V%s",appVersionName));
    }

    /**
     * Single handler for every tappable row. These ids must match the ones wired in
     * SettingActivity_ViewBinding. ll_user and ll_code have no field and reach this method only
     * through that wiring.
     */
    @OnClick({R.id.ll_clear_cache, R.id.ll_modify_password, R.id.ll_aboutus, R.id.btn_quit,R.id.ll_introduction,R.id.ll_dept_name,R.id.ll_user,R.id.ll_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_clear_cache:
                // clearCache runs only if the user confirms the dialog.
                HYDialogUtils.showCommonAlertDialog(SettingActivity.this, "确定清除缓存吗？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clearCache();
                    }
                });
                break;
            case R.id.ll_modify_password:
                startActivity(new Intent(this, RegisterActivity.class).putExtra("login_type", 2));
                break;
            case R.id.btn_quit:
                HYDialogUtils.showCommonAlertDialog(SettingActivity.this, "是否确定退出登录？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clears the stored login first, then starts LoginActivity, and then asks
                        // AppManager to finish the activities it tracks.
                        LoginCache.getInstance().clear();
                        Intent i = new Intent(SettingActivity.this,LoginActivity.class);
                        startActivity(i);
                        AppManager.getAppManager().finishAllActivity();
                    }
                });
                break;
            case R.id.ll_aboutus:
                intent2Activity(AboutUsActivity.class);
                break;
            case R.id.ll_introduction:
                intent2Activity(IntroductionActivity.class);
                break;
            case R.id.ll_dept_name:
                // Repeats the check from intiView, so a tap does nothing when there are fewer than
                // two user entries. The row is hidden in that case anyway.
                if (Constant.userList!= null && Constant.userList.size() >1){
                    ChooseDeptActivity.startActivity(mContext,2);
                }else{
                    return;
                }
                break;
            case R.id.ll_user:
                intent2Activity(UserInfoActivity.class);
                break;
            case R.id.ll_code:
                intent2Activity(QRcodeShowActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setCacheTxt();
        // Runs on every resume, so the cache size and department name reflect changes made while
        // another screen was on top.
        tvDeptName.setText(Constant.userinfo.getStaffPlaceName());
    }

    private void setCacheTxt() {
        // Walking the directories runs on a plain thread to keep the UI thread free. The result
        // goes back through runOnUiThread, because views may only be touched on the UI thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Stays empty if measuring throws, so the label is then blanked instead of showing
                // an old size.
                String sizeString = "";
                // 计算缓存文件夹大小
                try {
                    long fileSize = HYFileHelper.getDirSize(new File(path))
                            + HYFileHelper.getDirSize(new File(crashpath));
                    // Thresholds are powers of 1024 and the division is integer, so sizes round
                    // down. For example, 1536 bytes shows 1KB and 5,000,000 bytes shows 4MB.
                    if (fileSize < 1024) {
                        sizeString = fileSize + "B";
                    } else if (fileSize < 1048576) {
                        sizeString = (fileSize / 1024) + "KB";
                    } else if (fileSize < 1073741824) {
                        sizeString = (fileSize / 1048576) + "MB";
                    } else {
                        sizeString = (fileSize / 1073741824) + "GB";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An effectively final copy is needed because the anonymous Runnable captures it.
                final String finalFileSizeString = sizeString;
                SettingActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvCacheSize.setText(finalFileSizeString);
                    }
                });

            }
        }.start();
    }

    /**
     * 清除缓存
     */
    private void clearCache() {
        // Deletion and the emptiness check run on an io thread. The Boolean result is delivered on
        // the main thread, where showToast and the label update happen.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                boolean cleared = false;
                HYAppUtils.deleteFolderFile(path, false);
                HYAppUtils.deleteFolderFile(crashpath, false);
                File compressDir = new File(path);
                File crashDir = new File(crashpath);
                // A value is emitted only when at least one of the two paths is a directory after
                // deletion. If neither is, nothing is emitted and no toast appears.
                if (compressDir.isDirectory() || crashDir.isDirectory()) {
                    File[] compressFiles = compressDir.listFiles();
                    File[] crashFiles = crashDir.listFiles();
                    // listFiles() is null for a folder that does not exist
                    if ((compressFiles == null || compressFiles.length == 0) && (crashFiles == null || crashFiles.length == 0)) {
                        cleared = true;
                    } else {
                        cleared = false;
                    }

                    e.onNext(cleared);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean cleared) throws Exception {
                        if (cleared) {
                            showToast("清除完成");
                            // Measures the folders again so the label shows the size left after
                            // clearing.
                            setCacheTxt();
                        } else {
                            showToast("清除失败");
                        }
                    }
                });

    }
}
