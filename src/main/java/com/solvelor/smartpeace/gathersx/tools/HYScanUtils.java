package com.solvelor.smartpeace.gathersx.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.kernal.passport.sdk.IdcardCameraActivity;
import com.solvelor.smartpeace.gathersx.activity.ScanQrCodeActivity;

import kernal.businesslicense.sdk.CameraActivity;

/**
 * Starts the scanners; each answers the caller's onActivityResult: the ID card in
 * "idcard_result", the business licence in "license_result", a QR code in "QRcode".
 */
public class HYScanUtils {
    private static HYScanUtils instance;

    private HYScanUtils() {
    }

    public static synchronized HYScanUtils getInstance(Context context) {
        if (instance == null) {
            instance = new HYScanUtils();
        }
        return instance;
    }

    public void scanIdCard(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, IdcardCameraActivity.class), requestCode);
    }

    public void scanBussinessLicense(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CameraActivity.class), requestCode);
    }

    public void scanQrCode(Activity activity, int requestCode) {
        scanQrCode(activity, requestCode, 0);
    }

    /**
     * type 1 asks for a 网证 (JingLing) code; 0 for any other code.
     */
    public void scanQrCode(Activity activity, int requestCode, int type) {
        Intent intent = new Intent(activity, ScanQrCodeActivity.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, requestCode);
    }
}
