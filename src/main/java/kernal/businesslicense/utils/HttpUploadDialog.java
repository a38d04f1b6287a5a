package kernal.businesslicense.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the SDK's error report ("报错") dialog, which uploads the full picture to the OCR
 * vendor's server. That server is unknown and not available, so this dialog uploads nothing: it
 * shows the path of the picture that would be sent and offers to close.
 */
public class HttpUploadDialog extends DialogFragment {

    /** Set by the showing activity before the dialog is created. */
    public static Context context;

    private String picturePath = "";

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(context != null ? context : getActivity())
                .setTitle("报错")
                .setMessage("无法上传，图片保存在：" + picturePath)
                .setNegativeButton("关闭", null)
                .create();
    }
}
