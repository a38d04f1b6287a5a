/*
 * Launches the camera app to write a photo into a cache file, then decodes a QR code from that
 * file in onActivityResult and finishes with the outcome.
 */
package com.solvelor.smartpeace.gathersx.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.solvelor.smartpeace.gathersx.base.BaseActivity;

import java.io.File;

/**
 * QR scanner: takes a picture with the camera app, decodes the QR code in it and returns it as the
 * "QRcode" extra. The caller's "type" extra
 * (1 = 网证 code) needs nothing different here.
 */
public class ScanQrCodeActivity extends BaseActivity {
    /**
     * This request code is matched in onActivityResult, so results from any other request are
     * ignored.
     */
    private static final int REQUEST_CAMERA = 5001;

    private File photoFile;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The path is fixed in the cache directory and rebuilt on every onCreate, so a recreated
        // activity still finds the photo that the camera wrote.
        photoFile = new File(getCacheDir(), "qrcode_scan.jpg");
        // Only the first creation starts the camera. After a recreation the pending result still
        // arrives, and it must not trigger a second capture.
        if (savedInstanceState == null) {
            Uri uri = FileProvider.getUriForFile(this, "com.solvelor.smartpeace.gathersx.fileprovider", photoFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // The camera app writes through the content URI, so it needs the write grant. The
            // authority must match a FileProvider declared for the app, or getUriForFile throws.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // decodeFile returns null when the file is missing or is not an image, and that case is
        // then treated like a photo with no code.
        Bitmap bitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath());
        String code = bitmap == null ? null : QRCodeDecoder.syncDecodeQRCode(bitmap);
        // The file is deleted whichever way decoding went, because it only carries the picture
        // from the camera to the decoder.
        photoFile.delete();
        if (code == null || code.isEmpty()) {
            showToast("未识别到二维码");
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("QRcode", code));
        }
        finish();
    }
}
