/*
 * The dialog's positive button calls savePic, which names the target file, fetches the image
 * through Glide on a new thread, copies it into the folder, asks the media scanner to index it,
 * and then reports success or failure with a toast posted back to the main thread.
 */
package com.solvelor.album.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.solvelor.album.tool.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class DialogUtilsForAlbum {

    /**
     * Asks whether to save the picture at url; on yes it is fetched (through Glide's cache) and
     * copied into the folder filePath under the url's last path segment.
     */
    public static void showSavePicDialog(final String filePath, final String url, final Context context) {
        // Cancel has a null listener, so it only dismisses the dialog.
        new AlertDialog.Builder(context)
                .setMessage("保存图片到手机？")
                .setNegativeButton("取消", null)
                .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The application context is passed so the background work, which may
                        // outlive this screen, keeps no reference to the dialog's context.
                        savePic(filePath, url, context.getApplicationContext());
                    }
                })
                .show();
    }

    private static void savePic(final String filePath, final String url, final Context context) {
        // Bound to the main looper so the final toast is shown from the UI thread rather than from
        // the worker thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                String name = Uri.parse(url).getLastPathSegment();
                // A url with no last path segment falls back to a millisecond timestamp plus .jpg
                // as the file name.
                if (name == null || name.equals("")) {
                    name = System.currentTimeMillis() + ".jpg";
                }
                final File target = new File(filePath, name);
                boolean saved = false;
                try {
                    // submit().get() blocks until Glide has the file, which is why this runs on
                    // its own thread.
                    File source = Glide.with(context).asFile().load(url).submit().get();
                    // Creates the folder filePath if it does not exist yet.
                    target.getParentFile().mkdirs();
                    InputStream in = new FileInputStream(source);
                    OutputStream out = new FileOutputStream(target);
                    byte[] buffer = new byte[1024];
                    int length;
                    while ((length = in.read(buffer)) > 0) {
                        out.write(buffer, 0, length);
                    }
                    out.close();
                    in.close();
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
                    // Set only after the copy and the scan broadcast both finish; any exception on
                    // the way leaves it false and the toast reports 保存失败.
                    saved = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Copied into a final local so the Runnable below can capture it.
                final boolean ok = saved;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShortToast(context, ok ? "图片已保存到" + target.getAbsolutePath() : "保存失败");
                    }
                });
            }
        }.start();
    }
}
