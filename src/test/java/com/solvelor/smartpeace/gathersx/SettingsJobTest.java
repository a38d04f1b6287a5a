/*
 * Drives the settings screen, and the user information screen reached from home, after logging in
 * against the test server. Each test starts from loginToHome or a fresh LoginActivity, opens
 * settings through the home icon, acts on a row and follows the started screens with next. Dialogs
 * are answered through Robolectric's latest alert or through chooseInDialog, and album results are
 * fed back with receiveResult. Some tests log in again afterwards, so the check reads what the
 * server kept rather than what the screen last showed.
 */
package com.solvelor.smartpeace.gathersx;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.solvelor.album.activity.ImagePickActivity;
import com.solvelor.smartpeace.gathersx.activity.ChooseDeptActivity;
import com.solvelor.smartpeace.gathersx.activity.LoginActivity;
import com.solvelor.smartpeace.gathersx.activity.PrintRegisterActivity;
import com.solvelor.smartpeace.gathersx.activity.QRcodeShowActivity;
import com.solvelor.smartpeace.gathersx.activity.RegisterActivity;
import com.solvelor.smartpeace.gathersx.activity.UserInfoActivity;
import com.solvelor.smartpeace.gathersx.activity.setting.AboutUsActivity;
import com.solvelor.smartpeace.gathersx.activity.setting.IntroductionActivity;
import com.solvelor.smartpeace.gathersx.activity.setting.ModifyNameActivity;
import com.solvelor.smartpeace.gathersx.activity.setting.SettingActivity;
import com.solvelor.smartpeace.gathersx.cache.LoginCache;
import com.solvelor.smartpeace.gathersx.constant.Constant;
import com.solvelor.smartpeace.gathersx.tools.HYFileConstant;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings and the user's own information. */
public class SettingsJobTest extends AppTestCase {

    private SettingActivity settings(MainActivity home) {
        // Opens settings through the home icon; next then picks up the SettingActivity the home
        // screen started.
        click(home, R.id.iv_settings);
        return next(home, SettingActivity.class);
    }

    @Test
    public void cacheSizeIsShownAndCleared() throws Exception {
        MainActivity home = loginToHome();
        // One 2048-byte file goes into each of the two cache folders: 2 * 2048 = 4096 bytes, which
        // the screen shows as 4KB.
        for (String dir : new String[]{HYFileConstant.COMPRESS_IMG, HYFileConstant.CRASH_PATH}) {
            File file = new File(HYFileConstant.SD_PATH + dir, "old.bin");
            // The folder is created first, since Files.write fails when the parent directory is
            // missing.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), new byte[2048]);
        }
        SettingActivity settings = settings(home);
        idleUntil("the cache size", () -> text(settings, R.id.tv_cache_size).equals("4KB"));

        click(settings, R.id.ll_clear_cache);
        // The clear confirmation appears as an alert, and its positive button starts the clearing.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitToast("清除完成");
        // With both folders emptied, the size reads 0B.
        idleUntil("the emptied cache", () -> text(settings, R.id.tv_cache_size).equals("0B"));
    }

    @Test
    public void logOutClearsTheLoginAndClosesEveryScreen() {
        MainActivity home = loginToHome();
        SettingActivity settings = settings(home);
        click(settings, R.id.btn_quit);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the logout's posted work run before the checks.
        idle();
        assertNull(LoginCache.getInstance().get());
        assertTrue(home.isFinishing());
        assertTrue(settings.isFinishing());
        // The new login screen is started from settings, the last screen left open.
        LoginActivity login = next(settings, LoginActivity.class);
        assertEquals("", text(login, R.id.et_name));
    }

    @Test
    public void rowsOpenAboutIntroductionQrCodeAndPasswordReset() {
        SettingActivity settings = settings(loginToHome());
        // With a single-unit login the unit row stays hidden; the two-unit test below expects it
        // visible.
        assertEquals(View.GONE, settings.findViewById(R.id.ll_dept_name).getVisibility());

        click(settings, R.id.ll_aboutus);
        // Settings stays the starter after each row click, so each row's screen is picked up from
        // it in turn.
        assertEquals("版本 1.0", text(next(settings, AboutUsActivity.class), R.id.tv_version));
        click(settings, R.id.ll_introduction);
        WebView page = next(settings, IntroductionActivity.class).findViewById(R.id.webView);
        // The introduction page URL is the logged-in API host plus /instruction.
        assertEquals(LoginCache.getInstance().get().getApi_host() + "/instruction", shadowOf(page).getLastLoadedUrl());
        click(settings, R.id.ll_code);
        ImageView code = next(settings, QRcodeShowActivity.class).findViewById(R.id.iv_social_code);
        // The QR code is drawn asynchronously, so the test waits for any drawable to appear.
        idleUntil("the QR code", () -> code.getDrawable() != null);
        click(settings, R.id.ll_modify_password);
        assertEquals("重置密码", text(next(settings, RegisterActivity.class), R.id.btn_register));
    }

    @Test
    public void switchingUnitRefreshesNameAvatarAndModulesAtHome() throws Exception {
        // The server data is rewritten so the staff record with uid S2002 has its own name and
        // photo, which lets the later checks tell the two units' records apart.
        restartServerWith(data -> {
            for (com.google.gson.JsonElement e : data.getAsJsonArray("staff")) {
                JsonObject staff = e.getAsJsonObject();
                if (staff.get("staffUid").getAsString().equals("S2002")) {
                    staff.addProperty("staffRealname", "李华（迎泽）");
                    staff.addProperty("staffPhoto", "USER/seed-zhangming.png");
                }
            }
        });

        LoginActivity login = launch();
        // A two-unit account goes through the unit chooser instead of straight home, and row 0 is
        // picked first.
        typeLogin(login, TWO_UNITS, PASSWORD);
        MainActivity home = next(pickUnit(next(login, ChooseDeptActivity.class), 0), MainActivity.class);
        // Kept by identity: the later wait passes only once the avatar has been replaced by a
        // different drawable object.
        Drawable before = ((ImageView) home.findViewById(R.id.iv_user)).getDrawable();
        SettingActivity settings = settings(home);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ll_dept_name).getVisibility());
        assertEquals("平城五金刀具店", text(settings, R.id.tv_dept_name));

        click(settings, R.id.ll_dept_name);
        // Choosing row 1 from settings finishes the chooser and updates home in place, without
        // reopening home.
        ChooseDeptActivity choose = pickUnit(next(settings, ChooseDeptActivity.class), 1);
        assertTrue(choose.isFinishing());
        assertEquals("李华（迎泽）", text(home, R.id.tv_name));
        idleUntil("the unit's avatar", () -> ((ImageView) home.findViewById(R.id.iv_user)).getDrawable() != before);
        // The print shop's modules replace the knife shop's.
        tapModule(home, "承接登记");
        next(home, PrintRegisterActivity.class);
    }

    private static ChooseDeptActivity pickUnit(ChooseDeptActivity choose, int row) {
        RecyclerView units = choose.findViewById(R.id.rv_list);
        // Waits until both units are laid out as child views, because getChildAt on a row not yet
        // laid out returns null and the click would fail.
        idleUntil("the unit list", () -> units.getChildCount() == 2);
        units.getChildAt(row).performClick();
        // Runs the work the click posts before the caller checks the result.
        idle();
        return choose;
    }

    @Test
    public void avatarFromCameraOrAlbumIsUploadedSavedAndShownAtHome() throws Exception {
        // Camera option 0 and album option 1 each upload a new photo. The stored path starts with
        // USER/, and home repaints from Constant.userinfo.
        MainActivity home = loginToHome();
        UserInfoActivity info = userInfo(home);
        click(info, R.id.ll_header);
        chooseInDialog(0);
        takePhoto(info);
        waitToast("修改成功");
        String camera = Constant.userinfo.getStaffPhoto();
        assertTrue(camera, camera.startsWith("USER/"));
        // The picture takePhoto supplies is expected to show mostly blue on the home avatar.
        idleUntil("the camera photo at home", () -> isMostly(home, Color.BLUE));

        File picture = new File(app().getCacheDir(), "album/green.jpg");
        // rgb(30, 200, 60) passes isMostly for green, because only its green channel exceeds 150.
        writePicture(picture, Color.rgb(30, 200, 60));
        pickFromAlbum(info, picture);
        idleUntil("the album photo at home", () -> isMostly(home, Color.GREEN));
        String chosen = Constant.userinfo.getStaffPhoto();
        assertNotEquals(camera, chosen);

        // A fresh login reloads the user from the server, which shows the album photo was saved
        // there and not only in memory.
        LoginActivity login = launch();
        typeLogin(login, ONE_UNIT, PASSWORD);
        next(login, MainActivity.class);
        assertEquals(chosen, Constant.userinfo.getStaffPhoto());
    }

    @Test
    public void avatarLeftWhileCompressedIsDroppedAndLeftWhileUploadedIsStillSaved() throws Exception {
        // Covers two exits from the user screen. Destroyed while the picked picture is still
        // compressing, the change is dropped. Destroyed once the upload's progress dialog shows,
        // the upload still completes and home updates.
        MainActivity home = loginToHome();
        String before = Constant.userinfo.getStaffPhoto();
        File picture = new File(app().getCacheDir(), "album/green.jpg");
        writePicture(picture, Color.rgb(30, 200, 60));

        ActivityController<UserInfoActivity> info = pickAvatar(home, picture);
        info.pause().stop().destroy();
        // Gives any leftover compression work time to run, so an unchanged photo means the change
        // was dropped, not just late.
        idleAwhile();
        assertEquals(before, Constant.userinfo.getStaffPhoto());

        info = pickAvatar(home, picture);
        // A showing ProgressDialog marks the upload as started, past compression.
        idleUntil("the upload", () -> ShadowDialog.getLatestDialog() instanceof ProgressDialog
                && ShadowDialog.getLatestDialog().isShowing());
        info.pause().stop().destroy();
        idleUntil("the saved photo", () -> !before.equals(Constant.userinfo.getStaffPhoto()));
        idleUntil("the photo at home", () -> isMostly(home, Color.GREEN));
    }

    /** Opens the user's screen and answers its album with the picture, leaving it to compress. */
    private ActivityController<UserInfoActivity> pickAvatar(MainActivity home, File picture) {
        SettingActivity settings = settings(home);
        click(settings, R.id.ll_user);
        // nextController keeps the lifecycle controller, so the test can pause, stop and destroy
        // the screen itself.
        ActivityController<UserInfoActivity> info = nextController(settings, UserInfoActivity.class);
        pickFromAlbum(info.get(), picture);
        return info;
    }

    /** Taps the avatar row and answers the album it opens with the picture. */
    private static void pickFromAlbum(UserInfoActivity info, File picture) {
        click(info, R.id.ll_header);
        chooseInDialog(1);
        // The album request must target ImagePickActivity, and the result carries the chosen path
        // in the "files" string list.
        ShadowActivity.IntentForResult album = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(ImagePickActivity.class.getName(), album.intent.getComponent().getClassName());
        ArrayList<String> files = new ArrayList<>();
        files.add(picture.getAbsolutePath());
        shadowOf(info).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("files", files));
    }

    /** True when the home avatar shows a picture whose centre is mostly of the given primary colour. */
    private static boolean isMostly(MainActivity home, int primary) {
        // Only the centre pixel is compared: each channel must exceed 150 exactly where the
        // primary colour has that channel at all. For Color.GREEN against rgb(30, 200, 60), red 30
        // and blue 60 stay at or below 150 as the zero channels require, and green 200 exceeds
        // 150, so the result is true.
        Drawable d = ((ImageView) home.findViewById(R.id.iv_user)).getDrawable();
        // Null or a non-bitmap placeholder counts as not yet shown, so a waiting caller keeps
        // polling.
        if (!(d instanceof BitmapDrawable)) return false;
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        int c = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        int[] rgb = {Color.red(c), Color.green(c), Color.blue(c)};
        int[] want = {Color.red(primary), Color.green(primary), Color.blue(primary)};
        for (int i = 0; i < 3; i++) {
            if ((want[i] > 0) != (rgb[i] > 150)) return false;
        }
        return true;
    }

    @Test
    public void nameChangeIsSavedAndShownAtHome() {
        MainActivity home = loginToHome();
        UserInfoActivity info = userInfo(home);
        click(info, R.id.ll_name);
        // Robolectric starts no activity itself, so the name screen is built from the requested
        // intent and its result is handed back to the user screen by hand.
        ShadowActivity.IntentForResult request = shadowOf(info).getNextStartedActivityForResult();
        ModifyNameActivity modify = Robolectric.buildActivity(ModifyNameActivity.class, request.intent).setup().get();
        // The name screen opens prefilled with the current name.
        assertEquals("张明", text(modify, R.id.et_name));
        type(modify, R.id.et_name, "张明远");
        click(modify, R.id.titlebar_tv_right);
        waitToast("修改成功");
        assertTrue(modify.isFinishing());
        shadowOf(info).receiveResult(request.intent, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
        idle();
        assertEquals("张明远", text(info, R.id.tv_name));
        // Home shows the new name without being reopened.
        assertEquals("张明远", text(home, R.id.tv_name));

        LoginActivity login = launch();
        // Logging in again checks that the name was stored on the server.
        typeLogin(login, ONE_UNIT, PASSWORD);
        assertEquals("张明远", text(next(login, MainActivity.class), R.id.tv_name));
    }

    private UserInfoActivity userInfo(MainActivity home) {
        // Opens the user screen from a freshly opened settings screen.
        SettingActivity settings = settings(home);
        click(settings, R.id.ll_user);
        return next(settings, UserInfoActivity.class);
    }
}
