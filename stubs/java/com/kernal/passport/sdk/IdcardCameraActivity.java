package com.kernal.passport.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.kernal.passport.sdk.entity.IdcardScanEntity;

/**
 * Stand-in for the ID-card OCR SDK's scanner screen. The recognition engine is not available and
 * there is no licence for it, so nothing is recognised: the screen answers at once with RESULT_OK
 * and an empty IdcardScanEntity under "idcard_result", and the caller shows its own "识别失败".
 */
public class IdcardCameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent();
        intent.putExtra("idcard_result", new IdcardScanEntity());
        setResult(RESULT_OK, intent);
        finish();
    }
}
