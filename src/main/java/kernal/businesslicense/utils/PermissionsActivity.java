/*
 * Requests runtime permissions for a caller and reports the outcome as its result code. The caller
 * starts it through the static startActivityForResult with the permission names. onCreate finishes
 * at once with PERMISSIONS_GRANTED when nothing is lacking, and otherwise asks the system.
 * onRequestPermissionsResult then turns the answers into one of the two result codes.
 */
package kernal.businesslicense.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

/**
 * 权限获取页面：向系统申请传入的权限，全部授予时返回 PERMISSIONS_GRANTED，否则返回 PERMISSIONS_DENIED。
 */
public class PermissionsActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {

    public static final int PERMISSIONS_GRANTED = 0; // 权限授权
    public static final int PERMISSIONS_DENIED = 1; // 权限拒绝

    private static final int PERMISSION_REQUEST_CODE = 0; // 系统权限管理页面的参数
    private static final String EXTRA_PERMISSIONS = "kernal.businesslicense.permission.extra_permission"; // 权限参数

    // 启动当前权限页面的公开接口
    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // A null list counts as nothing to request; the activity also finishes at once when
        // lacksPermissions reports nothing missing.
        if (permissions == null || !new PermissionsChecker(this).lacksPermissions(permissions)) {
            allPermissionsGranted();
        } else if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        // A single denial is enough for PERMISSIONS_DENIED; an empty grantResults array passes the
        // loop and reports PERMISSIONS_GRANTED.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                setResult(PERMISSIONS_DENIED);
                finish();
                return;
            }
        }
        allPermissionsGranted();
    }

    // 全部权限均已获取
    private void allPermissionsGranted() {
        setResult(PERMISSIONS_GRANTED);
        finish();
    }
}
