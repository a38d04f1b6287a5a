/*
 * Drives unit registration, the map picker, the licence and ID-card scans, and the unit view and
 * edit screens through Robolectric, asserting what each screen shows, toasts and sends. Tests move
 * between screens by tapping a control, taking the activity it started from the shadow's queue,
 * and building that activity from its start intent. Results go back to the opener through
 * receiveResult on the opener's shadow. Two fields carry state between helpers: mapRequest is set
 * by openMap and answered by finishMap, and editRequest is set by openEdit and answered when the
 * edit's result is handed back. So openMap must come before finishMap, and openEdit before that
 * hand-back.
 */
package com.solvelor.smartpeace.gathersx;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.kernal.passport.sdk.IdcardCameraActivity;
import com.solvelor.hyhttp.EasyHttp;
import com.solvelor.smartpeace.gathersx.activity.EditCompanyActivity;
import com.solvelor.smartpeace.gathersx.activity.ImageBrowserActivity;
import com.solvelor.smartpeace.gathersx.activity.LoginActivity;
import com.solvelor.smartpeace.gathersx.activity.MapActivity;
import com.solvelor.smartpeace.gathersx.activity.RegisterCompanyActivity;
import com.solvelor.smartpeace.gathersx.activity.RegisterSuccessActivity;
import com.solvelor.smartpeace.gathersx.activity.staff.CommpanyInfoSettingActivity;
import com.solvelor.smartpeace.gathersx.activity.staff.CompanyInfoActivity;
import com.solvelor.smartpeace.gathersx.constant.Constant;
import com.solvelor.smartpeace.gathersx.entity.CompanyInfoEntity;
import com.solvelor.smartpeace.gathersx.entity.RegisterEntity;
import com.solvelor.smartpeace.gathersx.entity.SimpleCoodinates;
import com.solvelor.smartpeace.gathersx.tools.HYFileConstant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.Request;
import okio.Buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering the unit (place), the map, the scans, viewing and editing the unit. */
public class CompanyJobTest extends AppTestCase {
    /**
     * The seeded door photo. Tests compare doorStr and browser paths against it to tell whether a
     * new door photo replaced it.
     */
    private static final String DOOR = "PRINT_PLACE/seed-door-1.png";
    /**
     * Seed order is door, licence, layout. Tile i on the company screen is expected to open
     * subList(i, i + 1), and the grid is expected to open all three.
     */
    private static final List<String> SEED_PHOTOS = Arrays.asList(DOOR, "PRINT_PLACE/seed-license-1.png",
            "PRINT_PLACE/seed-layout-1.png");

    /**
     * Request of the most recent openMap. finishMap answers this exact intent, so a second openMap
     * before finishMap would overwrite it.
     */
    private ShadowActivity.IntentForResult mapRequest;
    /**
     * Set by openEdit so the edit screen's result can be handed back to the company screen that
     * asked for it.
     */
    private ShadowActivity.IntentForResult editRequest;

    @Test
    public void unitRegisteredFromLoginIsStoredAndShownAfterTheNextLogin() throws Exception {
        // Logging in with NO_UNIT lands on the registration screen instead of home.
        RegisterCompanyActivity reg = registrationFromLogin();
        String address = fillRegistration(reg);
        // Two photos are added in the grid and the first deleted again: the other is sent.
        RecyclerView grid = reg.findViewById(R.id.rv_list);
        // The add tile trails the photos. With none added it is position 0 and the adapter holds 1
        // item, so round 1 taps position 0 and waits for 2. Round 2 taps position 1, the tile now
        // after the first photo, and waits for 3.
        for (int added = 1; added <= 2; added++) {
            grid.findViewHolderForAdapterPosition(added - 1).itemView.findViewById(R.id.iv_img).performClick();
            takePhoto(reg);
            // Copied into a final local because the lambda below cannot read the changing loop
            // variable.
            int count = added + 1;
            idleUntil("the grid photo's upload", () -> grid.getAdapter().getItemCount() == count);
        }
        // Deleting position 0 removes the first grid photo, so only the second is submitted.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        idle();
        tap(reg, R.id.btn_sumbit);
        RegisterSuccessActivity success = next(reg, RegisterSuccessActivity.class);
        // The registration screen finishes itself as it moves on to the success screen.
        assertTrue(reg.isFinishing());

        tap(success, R.id.btn_config);
        LoginActivity login = next(success, LoginActivity.class);
        // The same account logs in again and now reaches home, since the unit exists.
        typeLogin(login, NO_UNIT, PASSWORD);
        CompanyInfoActivity info = companyScreen(next(login, MainActivity.class), "晋源刻章店");
        assertEquals("图文印刷", text(info, R.id.dept_type));
        assertEquals(address, text(info, R.id.tv_address));
        assertEquals("太原市公安局/小店分局/坞城派出所",
                text(info, R.id.tv_city) + "/" + text(info, R.id.tv_office) + "/" + text(info, R.id.tv_police_station));
        // fillRegistration picks entry 1 for both wifi and video, which shows as 是 on each row.
        assertEquals("是是", text(info, R.id.tv_wifi) + text(info, R.id.tv_video));
        RecyclerView photos = info.findViewById(R.id.rv_list);
        idleUntil("the three uploaded photos", () -> photos.getChildCount() == 3);
        // Read through reflection from the other CompanyInfoActivity. Its photo field is a
        // comma-joined list, so one PRINT_PLACE path with no comma means only the one remaining
        // grid photo was saved.
        String photo = ((CompanyInfoEntity) field(companyView(), "infoEntity")).getPhoto();
        assertTrue(photo, photo.startsWith("PRINT_PLACE/") && !photo.contains(","));
    }

    @Test
    public void unitRegisteredAfterAccountRegistrationGoesToTheSuccessScreen() throws Exception {
        launch();
        RegisterEntity account = new RegisterEntity();
        account.setStaffUid("S3001");
        // A RegisterEntity plus register_type 1 opens registration on the account-registration
        // path rather than the login path.
        Intent intent = new Intent(app(), RegisterCompanyActivity.class).putExtra("register", account)
                .putExtra("register_type", 1);
        RegisterCompanyActivity reg = Robolectric.buildActivity(RegisterCompanyActivity.class, intent).setup().get();
        // On this path back does not close the form, as the next assertion checks.
        reg.onBackPressed();
        assertFalse(reg.isFinishing());

        fillRegistration(reg);
        tap(reg, R.id.btn_sumbit);
        next(reg, RegisterSuccessActivity.class);
    }

    @Test
    public void unitRegisteredFromTheHomeDialogIsNoLongerGated() throws Exception {
        LoginActivity login = launch();
        typeLogin(login, NO_UNIT, PASSWORD);
        // The login sends this user to registration, which this test leaves unused.
        next(login, RegisterCompanyActivity.class);
        // The login sends a user without a unit to the registration; home is started by intent.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        tap(home, R.id.ll_staff_manage);
        // The gate is a support AlertDialog. Its positive button is expected to open registration
        // from home.
        android.support.v7.app.AlertDialog gate = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("请先完善单位信息", ((TextView) gate.findViewById(android.R.id.message)).getText().toString());
        gate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RegisterCompanyActivity reg = next(home, RegisterCompanyActivity.class);
        // Opened from home, the registration shows its back arrow in the title bar.
        assertEquals(View.VISIBLE, reg.findViewById(R.id.titlebar_iv_left).getVisibility());

        fillRegistration(reg);
        tap(reg, R.id.btn_sumbit);
        idleUntil("the registration", reg::isFinishing);
        assertNull(shadowOf(reg).getNextStartedActivity());
        // After registration userinfo carries a place id, and the company screen then opens
        // without the gate dialog.
        assertNotEquals(0, Constant.userinfo.getPlaceId());
        companyScreen(home, "晋源刻章店");
    }

    @Test
    public void registrationChecksItsFieldsInOrderAndEachPoliceLevelClearsTheLowerOnes() throws Exception {
        RegisterCompanyActivity reg = registrationFromLogin();
        // submit returns the toast of one tap. Each missing field is reported in turn, so every
        // fill moves the toast to the next field.
        assertEquals("请选择单位类型", submit(reg, R.id.btn_sumbit));
        tap(reg, R.id.rl_dept_type);
        pick(reg, "DeptType", 0);
        assertEquals("请上传门头照", submit(reg, R.id.btn_sumbit));
        // The folder for compressed copies is taken by a file: the photo is taken but never uploaded.
        File folder = new File(HYFileConstant.SD_PATH + HYFileConstant.COMPRESS_IMG);
        // Replacing the compressed-image folder with a plain file makes the compression step fail.
        // The assertion requires both the delete and the create to succeed.
        assertTrue(folder.delete() && folder.createNewFile());
        tap(reg, R.id.iv_door);
        takePhoto(reg);
        waitToast("图片压缩失败");
        assertEquals("请上传门头照", submit(reg, R.id.btn_sumbit));
        // Removing the file lets the next photo compress and upload.
        assertTrue(folder.delete());
        tap(reg, R.id.iv_door);
        takePhoto(reg);
        // tv_door turning visible is the sign that the door photo finished uploading.
        idleUntil("the door photo upload", () -> reg.findViewById(R.id.tv_door).getVisibility() == View.VISIBLE);
        assertEquals("请输入实际名称", submit(reg, R.id.btn_sumbit));
        type(reg, R.id.et_real_name, "晋源刻章店");
        type(reg, R.id.et_address, "手写的地址");
        // A typed address is not enough; the address must come from the map.
        assertEquals("请选择单位地址", submit(reg, R.id.btn_sumbit));
        tap(reg, R.id.btn_address_choose);
        finishMap(reg, openMap(reg));
        assertEquals("请输入法定代表人姓名", submit(reg, R.id.btn_sumbit));
        type(reg, R.id.et_represent_name, "赵刚");
        assertEquals("请输入法定代表人身份证号", submit(reg, R.id.btn_sumbit));
        type(reg, R.id.et_represent_idcard, "140105198203036789");
        assertEquals("请输入法定代表人手机号码", submit(reg, R.id.btn_sumbit));
        type(reg, R.id.et_represent_phone, "13600000003");
        assertEquals("请选择所属市局", submit(reg, R.id.btn_sumbit));

        tap(reg, R.id.rl_police_station);
        // Tapping the police station before a city is picked opens no thirdDep picker.
        assertNull(reg.getSupportFragmentManager().findFragmentByTag("thirdDep"));
        tap(reg, R.id.rl_city_department);
        pick(reg, "firstDep", 0);
        assertEquals("请选择所属分局", submit(reg, R.id.btn_sumbit));
        tap(reg, R.id.rl_branch_department);
        pick(reg, "secondDep", 0);
        assertEquals("请选择所属派出所", submit(reg, R.id.btn_sumbit));
        tap(reg, R.id.rl_police_station);
        pick(reg, "thirdDep", 0);
        tap(reg, R.id.rl_city_department);
        pick(reg, "firstDep", 1);
        // Re-picking the city after all three levels were set clears the branch and the station.
        // That leaves empty segments, as in "大同市公安局//".
        assertEquals("大同市公安局//", text(reg, R.id.tv_city_department) + "/"
                + text(reg, R.id.tv_branch_department) + "/" + text(reg, R.id.tv_police_station));
        assertEquals("请选择所属分局", submit(reg, R.id.btn_sumbit));
        // The dial button checks the phone first and toasts when it is empty.
        assertEquals("手机号码不能为空", submit(reg, R.id.btn_dial_security_phone));
    }

    @Test
    public void mapCentresOnTheLastFixAndReturnsTheAddressInWgs84() throws Exception {
        // Fine-location permission lets the map read the last known GPS fix set up below.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(37.79);
        fix.setLongitude(112.55);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        RegisterCompanyActivity reg = registrationFromLogin();
        tap(reg, R.id.btn_address_choose);
        MapActivity map = openMap(reg);
        // One-element array so the lambda can hand the last seen map centre out to the later
        // assertion.
        LatLng[] centre = new LatLng[1];
        idleUntil("the map on the fix", () -> {
            centre[0] = ((MapView) map.findViewById(R.id.mapview)).getMap().getMapStatus().target;
            return Math.abs(centre[0].latitude - 37.79) < 0.01 && Math.abs(centre[0].longitude - 112.55) < 0.01;
        });
        Intent picked = finishMap(reg, map);
        // The returned latlng matches the fix within 1e-4. The addr text is built from the map
        // centre's own latitude, formatted to six decimals.
        SimpleCoodinates wgs84 = (SimpleCoodinates) picked.getSerializableExtra("latlng");
        assertEquals(37.79, wgs84.latitude, 1e-4);
        assertEquals(112.55, wgs84.longitude, 1e-4);
        assertTrue(picked.getStringExtra("addr"), picked.getStringExtra("addr").contains(String.format("%.6f", centre[0].latitude)));
        // finishMap delivered the result, and the form copied addr into et_address.
        assertEquals(picked.getStringExtra("addr"), text(reg, R.id.et_address));
    }

    @Test
    public void registrationScansOpenTheLicenceCameraAndAnswerIdCardFailures() {
        RegisterCompanyActivity reg = registrationFromLogin();
        tap(reg, R.id.btn_credit_scan);
        // Only the started class is checked: the licence scan opens the kernal CameraActivity for
        // a result.
        assertEquals(kernal.businesslicense.sdk.CameraActivity.class.getName(),
                shadowOf(reg).getNextStartedActivityForResult().intent.getComponent().getClassName());
        for (int button : new int[]{R.id.btn_scan_represent_idcard, R.id.btn_scan_security_idcard}) {
            // Both ID buttons run the scanner, and the screen answers its result with 识别失败.
            assertEquals("识别失败", scanIdCard(reg, button));
        }
        // Neither ID field is filled after a failed scan, so their joined text is empty.
        assertEquals("", text(reg, R.id.et_represent_idcard) + text(reg, R.id.et_security_idcard));
    }

    @Test
    public void companyScreenShowsTheUnitAndOpensEachPhoto() {
        // loginToHome leads to the seeded unit 晋阳图文快印.
        CompanyInfoActivity info = companyScreen(loginToHome(), "晋阳图文快印");
        assertEquals("图文印刷", text(info, R.id.dept_type));
        assertEquals("太原市公安局/小店分局/坞城派出所",
                text(info, R.id.tv_city) + "/" + text(info, R.id.tv_office) + "/" + text(info, R.id.tv_police_station));
        int[] tiles = {R.id.rl_door, R.id.rl_credit, R.id.rl_layout};
        for (int i = 0; i < tiles.length; i++) {
            tap(info, tiles[i]);
            ImageBrowserActivity browser = next(info, ImageBrowserActivity.class);
            assertEquals(SEED_PHOTOS.subList(i, i + 1), browser.getIntent().getStringArrayListExtra("images"));
        }
        RecyclerView grid = info.findViewById(R.id.rv_list);
        idleUntil("the photo grid", () -> grid.getChildCount() == 3);
        // The third grid photo opens the browser with all three seed paths and position 2.
        grid.getChildAt(2).findViewById(R.id.iv_img).performClick();
        ImageBrowserActivity browser = next(info, ImageBrowserActivity.class);
        assertEquals(SEED_PHOTOS, browser.getIntent().getStringArrayListExtra("images"));
        assertEquals(2, browser.getIntent().getIntExtra("position", -1));
    }

    @Test
    public void editedUnitRefreshesTheCompanyScreenAndTheHomeModules() throws Exception {
        MainActivity home = loginToHome();
        RecyclerView modules = home.findViewById(R.id.rv_list);
        // The seeded unit type shows 6 home modules. After the type change they become 4.
        idleUntil("the home modules", () -> modules.getAdapter().getItemCount() == 6);
        CompanyInfoActivity info = companyScreen(home, "晋阳图文快印");
        CommpanyInfoSettingActivity edit = openEdit(info);
        type(edit, R.id.et_reality_name, "晋阳刀具店");
        tap(edit, R.id.rl_dept_type);
        pick(edit, "DeptType", 1);
        tap(edit, R.id.rl_city);
        pick(edit, "firstDep", 1);
        // Picking another city clears the office and station fields, as on registration.
        assertEquals("", text(edit, R.id.et_office) + text(edit, R.id.et_police_station));
        tap(edit, R.id.rl_office);
        pick(edit, "secondDep", 0);
        tap(edit, R.id.rl_police_station);
        pick(edit, "thirdDep", 0);
        tap(edit, R.id.rl_is_wifi);
        pick(edit, "wifi_dilog", 0);
        tap(edit, R.id.iv_door);
        takePhoto(edit);
        // doorStr moves away from DOOR once the new door photo is uploaded.
        idleUntil("the new door photo", () -> !DOOR.equals(field(edit, "doorStr")));

        RecyclerView grid = edit.findViewById(R.id.rv_list);
        // Four children means the three seed photos plus the add tile at index 3. Tapping it adds
        // a photo, giving 5, and deleting child 0, the seed door, gives 4 again.
        idleUntil("the photo grid", () -> grid.getChildCount() == 4);
        grid.getChildAt(3).findViewById(R.id.iv_img).performClick();
        takePhoto(edit);
        idleUntil("the added photo", () -> grid.getChildCount() == 5);
        grid.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        idleUntil("the deleted photo", () -> grid.getChildCount() == 4);
        assertEquals("识别失败", scanIdCard(edit, R.id.ll_order_code));
        tap(edit, R.id.ll_location);
        String address = finishMap(edit, openMap(edit)).getStringExtra("addr");
        assertEquals(address, text(edit, R.id.et_address));

        tap(edit, R.id.btn_cofirm);
        waitToast("提交成功");
        assertTrue(edit.isFinishing());
        // The edit screen was built directly, so the test passes its result code back to the
        // company screen itself, using the request openEdit saved.
        shadowOf(info).receiveResult(editRequest.intent, shadowOf(edit).getResultCode(), null);
        idleUntil("the saved unit", () -> "晋阳刀具店".equals(text(info, R.id.tv_reality_name)));
        assertEquals("刀具销售 " + address + " 否", text(info, R.id.dept_type) + " " + text(info, R.id.tv_address)
                + " " + text(info, R.id.tv_wifi));
        assertEquals("大同市公安局/平城分局/新建路派出所",
                text(info, R.id.tv_city) + "/" + text(info, R.id.tv_office) + "/" + text(info, R.id.tv_police_station));
        tap(info, R.id.rl_door);
        String door = next(info, ImageBrowserActivity.class).getIntent().getStringArrayListExtra("images").get(0);
        assertTrue(door, door.startsWith("PRINT_PLACE/") && !door.equals(DOOR));
        RecyclerView shown = info.findViewById(R.id.rv_list);
        // A colour check tells the new door bitmap from the seed's. centre returns 0 until a
        // bitmap is shown, which fails the test, so the wait continues.
        idleUntil("the new (blue) door photo first in the grid, not the seed's (gold)", () -> {
            int c = centre(shown.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_img));
            return Color.blue(c) > 150 && Color.red(c) < 150;
        });
        idleUntil("the modules of the new unit type", () -> modules.getAdapter().getItemCount() == 4);
        // The unit's photo list (the older edit screen's) is the grid as saved: old door deleted, one added.
        List<String> photos = Arrays.asList(((CompanyInfoEntity) field(companyView(), "infoEntity")).getPhoto().split(","));
        assertEquals(SEED_PHOTOS.subList(1, 3), photos.subList(0, 2));
        assertTrue(photos.toString(), photos.size() == 3 && photos.get(2).startsWith("PRINT_PLACE/") && !photos.contains(door));
    }

    @Test
    public void unitEditChecksItsFieldsInOrderAndSavingKeepsTheStoredLocation() {
        // The interceptor is added before the edit opens, so exactly the one save request is
        // captured and sent.size() can prove it.
        List<String> sent = requestsTo("/mobi/editPlace");
        CommpanyInfoSettingActivity edit = openEdit(companyScreen(loginToHome(), "晋阳图文快印"));
        int[] fields = {R.id.et_address, R.id.et_legal_representative_name, R.id.et_legal_person_name,
                R.id.et_legal_representative_phone};
        String[] values = new String[fields.length];
        // Each value is remembered and its field emptied. The next loop restores one field per
        // submit, so each submit reports the next empty field in order.
        for (int i = 0; i < fields.length; i++) {
            values[i] = text(edit, fields[i]);
            type(edit, fields[i], "");
        }
        String[] toasts = {"请选择单位地址", "请输入法定代表人姓名", "请输入法定代表人身份证号", "请输入法定代表人手机号码"};
        for (int i = 0; i < fields.length; i++) {
            assertEquals(toasts[i], submit(edit, R.id.btn_cofirm));
            type(edit, fields[i], values[i]);
        }
        tap(edit, R.id.btn_cofirm);
        waitToast("提交成功");
        assertEquals(1, sent.size());
        // Saving without the map keeps the stored coordinates. The trailing & pins the latitude's
        // end, so a value like 37.81061 would not match.
        assertTrue(sent.get(0), sent.get(0).contains("longitude=112.5568&latitude=37.8106&"));
    }

    @Test
    public void photoTakenWithoutTheUserInfoOfARestartedProcessIsRefused() throws Exception {
        CommpanyInfoSettingActivity edit = openEdit(companyScreen(loginToHome(), "晋阳图文快印"));
        // With userinfo null, as in a restarted process, the photo upload is refused with 提交失败 and
        // doorStr keeps DOOR.
        Constant.userinfo = null;
        tap(edit, R.id.iv_door);
        takePhoto(edit);
        waitToast("提交失败");
        assertEquals(DOOR, field(edit, "doorStr"));
    }

    @Test
    public void intentStartedViewAndEditScreensShowAndSaveTheUnit() throws Exception {
        loginToHome();
        // Fully qualified because the staff CompanyInfoActivity of the same simple name is
        // imported.
        com.solvelor.smartpeace.gathersx.activity.CompanyInfoActivity view = companyView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.rl_pic).getVisibility());
        ViewPager pager = view.findViewById(R.id.vp_pics);
        // One pager page per seed photo.
        assertEquals(3, pager.getAdapter().getCount());
        // companyView builds the screen without tap, so the queue is cleared here before the
        // click.
        shadowOf(view).clearNextStartedActivities();
        currentPage(pager).findViewById(R.id.iv_bg).performClick();
        assertEquals(SEED_PHOTOS, next(view, ImageBrowserActivity.class).getIntent().getStringArrayListExtra("images"));

        Intent intent = new Intent(app(), EditCompanyActivity.class)
                .putExtra(CompanyInfoEntity.class.getSimpleName(), (CompanyInfoEntity) field(view, "infoEntity"));
        EditCompanyActivity edit = Robolectric.buildActivity(EditCompanyActivity.class, intent).setup().get();
        int[] fields = {R.id.et_company_name, R.id.et_company_addr, R.id.et_manager, R.id.et_idno, R.id.et_phone};
        String[] values = {"晋阳快印中心", "长风街2号", "孙伟", "140105198406062468", "13700000009"};
        String[] toasts = {"请输入单位名称", "请输入单位地址", "请输入负责人姓名", "请输入负责人身份证号", "请输入负责人手机号码"};
        // All five fields are emptied first. The loop then fills one per submit, so each toast
        // names the next field.
        for (int id : fields) type(edit, id, "");
        for (int i = 0; i < fields.length; i++) {
            assertEquals(toasts[i], submit(edit, R.id.btn_submit));
            type(edit, fields[i], values[i]);
        }
        ViewPager pictures = edit.findViewById(R.id.vp_pics);
        // left is the number of pages remaining after each confirmed delete. The rv_points
        // indicator stays visible until it reaches 0.
        for (int left = 2; left >= 0; left--) {
            currentPage(pictures).findViewById(R.id.iv_del).performClick();
            ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals(left > 0 ? View.VISIBLE : View.GONE, edit.findViewById(R.id.rv_points).getVisibility());
        }
        // With every picture deleted, submit asks for a photo.
        assertEquals("请添加照片", submit(edit, R.id.btn_submit));
        assertEquals("识别失败", scanIdCard(edit, R.id.ic_scan3));
        tap(edit, R.id.ic_scan);
        assertEquals(kernal.businesslicense.sdk.CameraActivity.class.getName(),
                shadowOf(edit).getNextStartedActivityForResult().intent.getComponent().getClassName());

        tap(edit, R.id.ll_location);
        Intent picked = finishMap(edit, openMap(edit));
        SimpleCoodinates stored = (SimpleCoodinates) picked.getSerializableExtra("latlng");
        // No GPS fix exists in this test, so the map returns the unit's stored coordinates.
        assertEquals(37.8106, stored.latitude, 1e-4);
        assertEquals(112.5568, stored.longitude, 1e-4);
        tap(edit, R.id.iv_photo);
        // One new photo satisfies the photo check so the submit succeeds.
        takePhoto(edit);
        tap(edit, R.id.btn_submit);
        waitToast("提交成功");
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // A freshly built view loads the unit again and must show the saved name, map address and
        // manager.
        view = companyView();
        assertEquals("晋阳快印中心 " + picked.getStringExtra("addr") + " 孙伟", text(view, R.id.tv_company_name) + " "
                + text(view, R.id.tv_company_addr) + " " + text(view, R.id.tv_company_leader));
    }

    // ------------------------------------------------------------------ helpers

    /** A tap after which only what it starts is in the queue of started activities. */
    private static void tap(Activity activity, int id) {
        // The shadow hands out started activities oldest first, so a stale entry could otherwise
        // be popped by next.
        shadowOf(activity).clearNextStartedActivities();
        click(activity, id);
    }

    private RegisterCompanyActivity registrationFromLogin() {
        LoginActivity login = launch();
        // NO_UNIT has no unit, so this login ends on registration.
        typeLogin(login, NO_UNIT, PASSWORD);
        return next(login, RegisterCompanyActivity.class);
    }

    /** Fills the whole registration form through its controls; returns the address picked on the map. */
    private String fillRegistration(RegisterCompanyActivity reg) throws Exception {
        tap(reg, R.id.rl_dept_type);
        pick(reg, "DeptType", 0);
        // The three photo slots each get one photo. The wait below needs all three upload marks,
        // since the uploads finish in any order.
        for (int photo : new int[]{R.id.iv_door, R.id.iv_credit, R.id.iv_layout}) {
            tap(reg, photo);
            takePhoto(reg);
        }
        idleUntil("the three uploads", () -> reg.findViewById(R.id.tv_door).getVisibility() == View.VISIBLE
                && reg.findViewById(R.id.tv_credit).getVisibility() == View.VISIBLE
                && reg.findViewById(R.id.tv_layout).getVisibility() == View.VISIBLE);
        type(reg, R.id.et_real_name, "晋源刻章店");
        type(reg, R.id.et_register_name, "太原市晋源刻章有限公司");
        type(reg, R.id.et_represent_name, "赵刚");
        type(reg, R.id.et_represent_idcard, "140105198203036789");
        type(reg, R.id.et_represent_phone, "13600000003");
        tap(reg, R.id.btn_address_choose);
        String address = finishMap(reg, openMap(reg)).getStringExtra("addr");
        // levels and rows pair by index. The three police levels pick entry 0, while wifi and
        // video pick entry 1 because of the i < 3 choice.
        String[] levels = {"firstDep", "secondDep", "thirdDep", "wifi_dilog", "video_dilog"};
        int[] rows = {R.id.rl_city_department, R.id.rl_branch_department, R.id.rl_police_station, R.id.rl_is_wifi,
                R.id.rl_is_video};
        for (int i = 0; i < rows.length; i++) {
            tap(reg, rows[i]);
            pick(reg, levels[i], i < 3 ? 0 : 1);
        }
        return address;
    }

    private static CompanyInfoActivity companyScreen(MainActivity home, String name) {
        tap(home, R.id.ll_company_manage);
        CompanyInfoActivity info = next(home, CompanyInfoActivity.class);
        // The wait on the expected name makes a later read see the unit's data, not an empty
        // screen.
        idleUntil("the unit " + name, () -> name.equals(text(info, R.id.tv_reality_name)));
        return info;
    }

    private CommpanyInfoSettingActivity openEdit(CompanyInfoActivity info) {
        tap(info, R.id.titlebar_tv_right);
        // Saved so the test can later pass the edit's result back for this request.
        editRequest = shadowOf(info).getNextStartedActivityForResult();
        return Robolectric.buildActivity(CommpanyInfoSettingActivity.class, editRequest.intent).setup().get();
    }

    private static com.solvelor.smartpeace.gathersx.activity.CompanyInfoActivity companyView() {
        com.solvelor.smartpeace.gathersx.activity.CompanyInfoActivity view = Robolectric.buildActivity(
                com.solvelor.smartpeace.gathersx.activity.CompanyInfoActivity.class).setup().get();
        idleUntil("the unit", () -> !text(view, R.id.tv_company_name).isEmpty());
        return view;
    }

    private MapActivity openMap(Activity from) {
        // Must follow a tap that started the map; the class assertion catches any other start.
        mapRequest = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(MapActivity.class.getName(), mapRequest.intent.getComponent().getClassName());
        return Robolectric.buildActivity(MapActivity.class, mapRequest.intent).setup().get();
    }

    /** Presses 完成 on the map and hands its answer back to the screen that opened it. */
    private Intent finishMap(Activity from, MapActivity map) {
        tap(map, R.id.titlebar_tv_right);
        // The map finishes on its own once it has an address, so the result is read only after
        // that.
        idleUntil("the address", map::isFinishing);
        Intent result = shadowOf(map).getResultIntent();
        // The opener receives the result against the request openMap saved, and idle lets it apply
        // it.
        shadowOf(from).receiveResult(mapRequest.intent, shadowOf(map).getResultCode(), result);
        idle();
        return result;
    }

    /** Runs the ID-card scanner stand-in that the button starts and returns the toast that follows. */
    private static String scanIdCard(Activity activity, int button) {
        tap(activity, button);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Only create() runs. The result code and intent the scanner has set by then are passed
        // back.
        IdcardCameraActivity scanner = Robolectric.buildActivity(IdcardCameraActivity.class, request.intent).create().get();
        // Resetting toasts here makes lastToast report only what the screen shows for this scan
        // result.
        ShadowToast.reset();
        shadowOf(activity).receiveResult(request.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        idle();
        return lastToast();
    }

    private static String submit(Activity activity, int button) {
        // Clearing toasts first keeps a toast from an earlier step from being mistaken for this
        // tap's.
        ShadowToast.reset();
        tap(activity, button);
        return lastToast();
    }

    private static View currentPage(ViewPager pager) {
        idleUntil("the pager's pages", () -> pager.getChildCount() > 0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The shown page is the child whose left edge equals the pager's scroll. At scrollX 0
            // that is the child laid out at left 0.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        throw new AssertionError("no page shown");
    }

    /** The colour at the centre of the picture that the image view shows, or 0 before it has one. */
    private static int centre(ImageView image) {
        Drawable d = image.getDrawable();
        if (!(d instanceof BitmapDrawable)) return 0;
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        // For a 100×60 bitmap this reads pixel (50, 30).
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    private static Object field(Object owner, String name) {
        try {
            // getDeclaredField looks only at the runtime class, not its superclasses. Reflection
            // failures become AssertionError so the test fails with the cause.
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The form bodies of the requests that the app sends to the path, as they leave it. */
    private static List<String> requestsTo(String path) {
        // Synchronized because the interceptor may add bodies from a network thread while the test
        // reads the list.
        List<String> bodies = Collections.synchronizedList(new ArrayList<>());
        EasyHttp.getInstance().addNetworkInterceptor(chain -> {
            Request request = chain.request();
            if (request.url().encodedPath().endsWith(path) && request.body() != null) {
                Buffer buffer = new Buffer();
                // The body is copied into a Buffer and URL-decoded, so entries read as
                // "longitude=112.5568&latitude=…"; the request then proceeds unchanged.
                request.body().writeTo(buffer);
                bodies.add(URLDecoder.decode(buffer.readUtf8(), "UTF-8"));
            }
            return chain.proceed(request);
        });
        return bodies;
    }
}
