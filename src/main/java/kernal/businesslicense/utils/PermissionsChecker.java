/*
 * Reports whether any of a set of Android runtime permissions is denied. Each permission is
 * checked against the application context kept at construction, and the check stops at the first
 * denial.
 */
package kernal.businesslicense.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * 检查权限的工具类
 */
public class PermissionsChecker {
    private final Context mContext;

    public PermissionsChecker(Context context) {
        mContext = context.getApplicationContext();
    }

    // 判断权限集合：任何一个权限未被授予即返回true
    public boolean lacksPermissions(String... permissions) {
        // An empty permission list returns false.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_DENIED) {
                return true;
            }
        }
        return false;
    }
}
