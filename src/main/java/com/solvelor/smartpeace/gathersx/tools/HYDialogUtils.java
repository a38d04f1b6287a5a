package com.solvelor.smartpeace.gathersx.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Window;

import com.solvelor.album.activity.ImagePickActivity;
import com.solvelor.smartpeace.gathersx.R;

public class HYDialogUtils {
    /** Request code of a camera photo; the Uri is in HYImageUtils.imageUriFromCamera. */
    public static final int REQUEST_CAMERA = 5001;
    /** Request code of the album; the result holds the picked paths in the "files" extra. */
    public static final int REQUEST_ALBUM = 5002;

    /**
     * A small "加载中..." dialog with a spinner; the caller shows and dismisses it.
     */
    public static Dialog createProgressDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_hy_progress);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * "提示" with msg; 确定 calls onConfirm, 取消 only closes the dialog.
     */
    public static void showCommonAlertDialog(Context context, String msg, DialogInterface.OnClickListener onConfirm) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("确定", onConfirm)
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Offers the camera (result on request 5001) or the album (up to maxCount pictures, request
     * 5002).
     */
    public static void showImagePickDialog(final Activity activity, final int maxCount) {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            HYImageUtils.pickImageFromCamera(activity);
                        } else {
                            Intent intent = new Intent(activity, ImagePickActivity.class);
                            intent.putExtra("max", maxCount);
                            activity.startActivityForResult(intent, REQUEST_ALBUM);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
