/*
 * Runs the licence SDK's scan flows under Robolectric: the camera screen reached from the register
 * form, the SDK screen reached by the back key, and the result screen reached from a gallery
 * picture. The engine answers each recognition pass with REFUSAL, so every path is followed until
 * that code shows as a toast or as result text. Helpers read the camera fragment's private fields
 * by reflection, feed preview frames through the shadow camera, and build each requested screen
 * from the intent the previous one started, after checking its class. Real service binding is
 * switched on before each test and cleared after it.
 */
package com.solvelor.smartpeace.gathersx;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageButton;

import com.kernal.businesslicense.BusinessLicenseMessage;
import com.solvelor.smartpeace.gathersx.activity.LoginActivity;
import com.solvelor.smartpeace.gathersx.activity.RegisterCompanyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import kernal.businesslicense.sdk.BussinessLicenseActivity;
import kernal.businesslicense.sdk.CameraActivity;
import kernal.businesslicense.sdk.CameraFragment;
import kernal.businesslicense.sdk.ShowResultActivity;
import kernal.businesslicense.utils.CameraManager;
import kernal.businesslicense.utils.PermissionsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The business-licence scan: camera screen, recognition service and the SDK's own screen. No
 * licence ships, so every way in ends at the engine's refusal.
 */
public class LicenceScanJobTest extends AppTestCase {
    /**
     * The engine's code as the screens show it: the camera toast puts a colon before it, the
     * result screens put it right after the message text.
     */
    private static final String REFUSAL = "-10613";

    @Before
    public void bindRealServices() {
        // The host creates the bound service, so the app's own bindService and onCreate run.
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @After
    public void plainServices() {
        // Cleared after each test so later tests run with Robolectric's usual service binding.
        System.clearProperty("robolectric.bindRealServices");
    }

    @Test
    public void scanButtonOpensCameraThatShowsRefusalAndBackReturnsNothing() throws Exception {
        // An account without a unit lands on the register form, which holds the scan button.
        RegisterCompanyActivity register = registerScreen();
        click(register, R.id.btn_credit_scan);
        // The camera screen is started for a result; the request keeps its intent so the cancel
        // can be delivered back against it later.
        ShadowActivity.IntentForResult request = shadowOf(register).getNextStartedActivityForResult();
        ActivityController<CameraActivity> scan = bringUp(CameraActivity.class, request.intent);
        Camera camera = previewingCamera(scan.get());

        showsRefusal(camera);

        // The fragment's back button is private and read by its field name, so renaming that field
        // breaks this line.
        ImageButton back = ReflectionHelpers.getField(fragment(scan.get()), "imbtn_camera_back");
        back.performClick();
        assertTrue(scan.get().isFinishing());
        // Back cancels with no data, which must leave the form's credit code empty.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scan.get()).getResultCode());
        assertNull(shadowOf(scan.get()).getResultIntent());
        // The camera screen is torn down before its result is delivered, the order the system
        // follows.
        scan.pause().stop().destroy();
        // Delivered by hand, because separately built activities do not pass results to each
        // other.
        shadowOf(register).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals("", text(register, R.id.et_credit_code));
    }

    @Test
    public void sdkScreenAsksPermissionsThenCameraAndGalleryEndAtRefusal() throws Exception {
        RegisterCompanyActivity register = registerScreen();
        click(register, R.id.btn_credit_scan);
        ActivityController<CameraActivity> scan = bringUp(CameraActivity.class,
                shadowOf(register).getNextStartedActivityForResult().intent);
        // The back key leads from the camera to the SDK's own screen, which asks for permissions
        // when created.
        BussinessLicenseActivity sdk = backKeyToSdk(scan);

        ShadowActivity.IntentForResult ask = shadowOf(sdk).getNextStartedActivityForResult();
        // Grants exactly the SDK's own permission list, so every requested permission comes back
        // granted.
        PermissionsActivity permissions = answerPermissions(ask.intent, BussinessLicenseActivity.PERMISSIONS);
        assertEquals(PermissionsActivity.PERMISSIONS_GRANTED, shadowOf(permissions).getResultCode());
        shadowOf(sdk).receiveResult(ask.intent, PermissionsActivity.PERMISSIONS_GRANTED, null);
        // With every permission granted the SDK screen stays open.
        assertFalse(sdk.isFinishing());

        click(sdk, R.id.btn_camerarecog);
        // From the SDK screen the camera is started as a plain activity, not for a result.
        scan = bringUp(CameraActivity.class, shadowOf(sdk).getNextStartedActivity());
        showsRefusal(previewingCamera(scan.get()));
        sdk = backKeyToSdk(scan);
        // The SDK screen rebuilt from the camera's back intent starts nothing on creation.
        assertNull(shadowOf(sdk).getNextStartedActivity());

        click(sdk, R.id.btn_importrecog);
        Intent pick = shadowOf(sdk).getNextStartedActivity();
        // The gallery is offered through a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/licence.jpg");
        // A real picture file is written at the returned path, so the SDK has an image to read.
        writePicture(picture, Color.rgb(200, 60, 40));
        // The chooser's answer carries the picture as a file URI in the intent's data.
        shadowOf(sdk).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShowResultActivity result = next(sdk, ShowResultActivity.class);
        // The result screen joins message and code with no colon, unlike the camera toast.
        assertEquals(app().getString(R.string.exception2) + REFUSAL, text(result, R.id.et_showresult));
        // The SDK screen finishes once it hands the picture on to the result screen.
        assertTrue(sdk.isFinishing());

        // The result's buttons: report, retry and back keep the user's own gallery picture.
        click(result, R.id.btn_baocuo);
        // Report ends in this toast for an imported picture.
        assertEquals("图片文件不存在", lastToast());
        click(result, R.id.btn_showresult);
        assertTrue(result.isFinishing());
        // Retry returns to the SDK screen.
        next(result, BussinessLicenseActivity.class);
        // The first result screen has finished, so back is tested on a second instance built from
        // the same intent.
        ShowResultActivity again = Robolectric.buildActivity(ShowResultActivity.class, result.getIntent()).setup().get();
        click(again, R.id.btn_back);
        assertTrue(again.isFinishing());
        next(again, BussinessLicenseActivity.class);
        // Neither report, retry nor back deletes the user's gallery picture.
        assertTrue(picture.exists());
    }

    @Test
    public void cameraWithoutFlashPreviewsAgainAfterTheFlashButton() {
        // Removes the flash mode list from the shadow camera's parameters before the screen is
        // built, so the screen finds no flash.
        Camera.Parameters parameters = Camera.open().getParameters();
        parameters.remove("flash-mode-values");
        ActivityController<CameraActivity> scan = Robolectric.buildActivity(CameraActivity.class).setup();
        ImageButton flash = ReflectionHelpers.getField(fragment(scan.get()), "imbtn_flash");
        flash.performClick();
        assertEquals(app().getString(R.string.unsupportflash), lastToast());

        // A full pause-to-resume cycle must reopen the camera and start the preview again after
        // the flash button.
        scan.pause().stop().restart().start().resume();
        previewingCamera(scan.get());
        // The flag and the host's camera go back as they were for the next test.
        flash.performClick();
        // Puts the three flash modes back, since the parameters object outlives this test.
        parameters.set("flash-mode-values", "auto,on,off");
    }

    @Test
    public void recognitionMessagesAfterLeavingTheCameraAreDropped() {
        ActivityController<CameraActivity> scan = Robolectric.buildActivity(CameraActivity.class).setup();
        CameraFragment fragment = fragment(scan.get());
        // Stops the screen while its fragment, and so its handlers, stay reachable.
        scan.pause().stop();
        // A pass that ends after the user has left: the capture finds the camera closed.
        ReflectionHelpers.<Handler>getField(fragment, "recogHandler").sendEmptyMessage(101);
        // Runs the late message; the test only requires that nothing throws and no toast appears.
        idle();
        scan.destroy();
        // Message 103 with the refusal code as arg1, sent after destroy, must show nothing.
        ReflectionHelpers.<Handler>getField(fragment, "progressHandler").obtainMessage(103, -10613, 0).sendToTarget();
        idle();
        // No toast at all means neither late message reached the screen's user.
        assertNull(lastToast());
    }

    @Test
    public void resultScreenPutsRetryUnderTheErrorText() {
        // The refusal code is set on a hand-built message, so no engine pass is needed.
        BusinessLicenseMessage refused = new BusinessLicenseMessage();
        refused.BussinessLicenseReturnInitIDCard = -10613;
        // Runs once without a cut picture path and once with one; the layout must hold in both.
        for (String cut : new String[] {null, "/sdcard/wtimage/BusinessLicense_cut.jpg"}) {
            Intent intent = new Intent(app(), ShowResultActivity.class)
                    .putExtra("BusinessLicenseMessage", refused).putExtra("cutImagePath", cut);
            ShowResultActivity result = Robolectric.buildActivity(ShowResultActivity.class, intent).setup().get();
            idle();
            assertEquals(app().getString(R.string.exception2) + REFUSAL, text(result, R.id.et_showresult));
            // The button's top equals the text's bottom, so retry sits directly under the error
            // text.
            assertEquals(result.findViewById(R.id.et_showresult).getBottom(),
                    result.findViewById(R.id.btn_showresult).getTop());
        }
    }

    @Test
    public void deniedPermissionsCloseTheSdkScreen() {
        // The SDK screen asks for permissions as soon as it is created.
        BussinessLicenseActivity sdk = Robolectric.buildActivity(BussinessLicenseActivity.class).setup().get();
        ShadowActivity.IntentForResult ask = shadowOf(sdk).getNextStartedActivityForResult();
        // Only storage reading is granted; every other requested permission stays denied, so the
        // answer is PERMISSIONS_DENIED.
        PermissionsActivity permissions = answerPermissions(ask.intent, Manifest.permission.READ_EXTERNAL_STORAGE);
        assertEquals(PermissionsActivity.PERMISSIONS_DENIED, shadowOf(permissions).getResultCode());
        shadowOf(sdk).receiveResult(ask.intent, PermissionsActivity.PERMISSIONS_DENIED, null);
        // A denied answer finishes the SDK screen.
        assertTrue(sdk.isFinishing());
    }

    private RegisterCompanyActivity registerScreen() {
        LoginActivity login = launch();
        typeLogin(login, NO_UNIT, PASSWORD);
        return next(login, RegisterCompanyActivity.class);
    }

    /**
     * Fails at once when a screen started the wrong class, before building that class from the
     * intent.
     */
    private static <T extends Activity> ActivityController<T> bringUp(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /**
     * The camera fragment is found by its layout id in the support fragment manager.
     */
    private static CameraFragment fragment(CameraActivity scan) {
        return (CameraFragment) scan.getSupportFragmentManager().findFragmentById(R.id.cameraFragment);
    }

    /** The camera the screen opened, previewing into the screen's surface. */
    private static Camera previewingCamera(CameraActivity scan) {
        // The fragment's private cameraManager field holds the camera it opened.
        CameraManager manager = ReflectionHelpers.getField(fragment(scan), "cameraManager");
        assertTrue(shadowOf(manager.camera).isPreviewing());
        // The very same holder object, so the preview draws into the screen's own surface.
        assertSame(ReflectionHelpers.getField(fragment(scan), "surfaceHolder"),
                shadowOf(manager.camera).getPreviewDisplay());
        return manager.camera;
    }

    /** Plays preview frames until the screen shows the engine's refusal. */
    private static void showsRefusal(Camera camera) throws InterruptedException {
        // One 640x480 frame in a 4:2:0 YUV layout: 307200 luma bytes plus half as many chroma
        // bytes, 460800 in all.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        String refusal = app().getString(R.string.exception2) + ":" + REFUSAL;
        // Each poll feeds one more frame, so frames keep arriving until the toast matches.
        idleUntil("the licence refusal", () -> {
            shadowOf(camera).invokePreviewCallback(frame);
            return refusal.equals(lastToast());
        });
        // The user reacts once the pass of the last frame is over.
        CameraFragment.thread.join();
        // Runs whatever the finished pass posted to the main looper.
        idle();
    }

    private static BussinessLicenseActivity backKeyToSdk(ActivityController<CameraActivity> scan) {
        // The back key finishes the camera screen and starts the SDK screen.
        scan.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(scan.get().isFinishing());
        Intent intent = shadowOf(scan.get()).getNextStartedActivity();
        // Emptied once the SDK intent is read, so no stale intent stays queued on this activity.
        shadowOf(scan.get()).clearNextStartedActivities();
        // The camera screen is destroyed before the SDK screen is built from its intent.
        scan.pause().stop().destroy();
        return bringUp(BussinessLicenseActivity.class, intent).get();
    }

    /** Plays the system's permission dialog: the user grants these, the rest stay denied. */
    private static PermissionsActivity answerPermissions(Intent intent, String... granted) {
        PermissionsActivity activity = bringUp(PermissionsActivity.class, intent).get();
        // Granted at application level, so checkSelfPermission below reports each granted
        // permission as granted.
        shadowOf((android.app.Application) app()).grantPermissions(granted);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // One result per requested permission, in request order, the way the system answers.
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = app().checkSelfPermission(request.requestedPermissions[i]);
        }
        // Delivered with the request code the activity itself used, so its own code path handles
        // the answer.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return activity;
    }
}
