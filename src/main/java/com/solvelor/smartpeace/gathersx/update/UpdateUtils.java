package com.solvelor.smartpeace.gathersx.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.solvelor.smartpeace.gathersx.base.BaseActivity;
import com.solvelor.smartpeace.gathersx.dialog.UpdateDialog;
import com.solvelor.smartpeace.gathersx.tools.HYAppUtils;

public class UpdateUtils {

    /**
     * True when serverVersion is newer than the installed versionName, comparing the
     * dot-separated parts as numbers ("1.10" is newer than "1.9"; a missing part counts as 0).
     */
    public static boolean isUpdata(Context context, String serverVersion) {
        if (TextUtils.isEmpty(serverVersion)) return false;
        String[] server = serverVersion.trim().split("\\.");
        String[] local = HYAppUtils.getAppVersionName(context).trim().split("\\.");
        for (int i = 0; i < Math.max(server.length, local.length); i++) {
            long s = i < server.length ? part(server[i]) : 0;
            long l = i < local.length ? part(local[i]) : 0;
            if (s != l) return s > l;
        }
        return false;
    }

    /**
     * The leading digits of a version part as a number; 0 when it has none.
     */
    private static long part(String text) {
        int end = 0;
        while (end < text.length() && end < 18 && Character.isDigit(text.charAt(end))) end++;
        return end == 0 ? 0 : Long.parseLong(text.substring(0, end));
    }

    /**
     * Offers the update; "update" opens the download URL in the browser. With isForce the dialog
     * can't be dismissed by back or an outside tap.
     */
    public static void showUpdateConfirmDialog(final BaseActivity activity, final UpdataBean bean, boolean isForce) {
        final UpdateDialog[] holder = new UpdateDialog[1];
        holder[0] = new UpdateDialog(activity, bean, new UpdateDialog.UpdateListener() {
            @Override
            public void cancel() {
                holder[0].dismiss();
            }

            @Override
            public void update() {
                holder[0].dismiss();
                if (!TextUtils.isEmpty(bean.getDownloadUrl())) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getDownloadUrl())));
                }
            }
        });
        holder[0].setCancelable(!isForce);
        holder[0].show();
    }
}
