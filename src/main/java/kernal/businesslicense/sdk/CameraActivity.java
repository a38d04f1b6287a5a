/*
 * Hosts the camera fragment declared in the layout, forwards key presses to it, and returns a
 * recognition result to whichever activity started it. goToOtherActivity builds a
 * ScanLicenseEntity and sets the unified social credit code only when the message passes
 * isAuthPassed. It always returns RESULT_OK with the entity under license_result and then
 * finishes, so on failure the entity is returned without that code.
 */
package kernal.businesslicense.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;

import com.kernal.businesslicense.BusinessLicenseMessage;

import kernal.businesslicense.entity.ScanLicenseEntity;

@SuppressLint("NewApi")
public class CameraActivity extends AppCompatActivity {

    private CameraFragment cameraFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.license_camera);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Must come after setContentView, because the fragment exists only once the layout has
        // been inflated.
        cameraFragment = (CameraFragment)fragmentManager.findFragmentById(R.id.cameraFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The fragment sees the key first, and its return value is ignored. The default handling
        // still runs, so back still closes the activity.
        this.cameraFragment.onKeyDown(keyCode, event);
        return super.onKeyDown(keyCode, event);
    }

    // 将识别结果返回给调用方
    public void goToOtherActivity(BusinessLicenseMessage blicense, String cutImagePath, String mBitmapPath) {

        Intent intent=new Intent();
        ScanLicenseEntity entity=new ScanLicenseEntity();
        if (isAuthPassed(blicense)){
            String blcardInfo="";
            // The loop starts at index 1, so entry 0 never appears. It builds lines such as
            // name1:value1\nname2:value2\n and reads fileValue at every index of filename.
            for (int i=1;i<blicense.filename.length;i++){
                if (blcardInfo.equals("")){
                    blcardInfo=blicense.filename[i]+":"+blicense.fileValue[i]+"\n";
                }else{
                    blcardInfo=blcardInfo+blicense.filename[i]+":"+blicense.fileValue[i]+"\n";

                }
                // Matched by field name; if several entries match, the last one wins.
                if (blicense.filename[i].equals("统一社会信用代码")){
                    entity.setUnifiedSocialCreditCode(blicense.fileValue[i]);
                }
            }
            Log.e("成功", "goToOtherActivity: "+blcardInfo );
        }else{
            Log.e("失败", "goToOtherActivity: "+(blicense != null ? String.valueOf(blicense.BussinessLicenseReturnInitIDCard) : "null") );
        }
        intent.putExtra("license_result",entity);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    // 判断授权是否成功了
    public boolean isAuthPassed(BusinessLicenseMessage businessLicenseMessage) {
        // A null message counts as failure, and only a return code of 0 passes.
        return businessLicenseMessage != null && businessLicenseMessage.BussinessLicenseReturnInitIDCard == 0;
    }
}
