/*
 * Exercises the print-order form reached from home, from the first photo to the submit, and the
 * history screen that lists orders. The form's checks run in a fixed order, each with its own
 * toast, so one test fills one field at a time and reads the toast the next missing field raises.
 * Answers from other screens, such as the camera, album picker, QR and ID scanners, are handed
 * back by hand through the activity shadow. The history test posts ten orders straight to the test
 * server; with the two already there, twelve orders span two pages.
 */
package com.solvelor.smartpeace.gathersx;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.kernal.passport.sdk.IdcardCameraActivity;
import com.solvelor.album.activity.ImagePickActivity;
import com.solvelor.smartpeace.gathersx.activity.ImageUriActivity;
import com.solvelor.smartpeace.gathersx.activity.PrintHistoryActivity;
import com.solvelor.smartpeace.gathersx.activity.PrintRegisterActivity;
import com.solvelor.smartpeace.gathersx.activity.PrintRegisterSuccessActivity;
import com.solvelor.smartpeace.gathersx.activity.ScanQrCodeActivity;
import com.solvelor.smartpeace.gathersx.dialog.LawsDialog;
import com.solvelor.smartpeace.gathersx.dialog.PlatformItemDialog;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Print orders: registering one from home (photos, platform, 网证), its checks, and the history. */
public class PrintJobTest extends AppTestCase {

    @Test
    public void printOrderRegisteredFromHomeIsListedInHistory() throws Exception {
        MainActivity home = loginToHome();
        tapModule(home, "承接登记");
        PrintRegisterActivity reg = next(home, PrintRegisterActivity.class);

        // Content and quantity are the first two fields the form checks.
        type(reg, R.id.et_content, "开业海报");
        type(reg, R.id.et_num, "50");
        tapPhoto(reg, 0);
        // Option 0 of the photo dialog leads to the camera shot that takePhoto answers.
        chooseInDialog(0);
        takePhoto(reg);
        click(reg, R.id.checkbox);
        // Ticking the checkbox turns the label red, #B32121.
        assertEquals(Color.parseColor("#B32121"), ((TextView) reg.findViewById(R.id.tv_mingan)).getCurrentTextColor());

        RecyclerView list = openPlatforms(reg);
        Dialog platforms = ShadowDialog.getLatestDialog();
        // Row 1 is the second platform; its icon loads asynchronously, so the test waits for it
        // before tapping.
        ImageView icon = list.getChildAt(1).findViewById(R.id.iv_icon);
        idleUntil("the platform icon", () -> icon.getDrawable() != null);
        list.getChildAt(1).performClick();
        idle();
        // Choosing a platform closes the dialog and writes the platform's name into the form.
        assertFalse(platforms.isShowing());
        assertEquals("京东", text(reg, R.id.tv_platform));
        type(reg, R.id.et_username, "jd_chen");

        click(reg, R.id.ll_wangzheng);
        // The scanner's answer carries the code under the QRcode extra.
        answer(reg, ScanQrCodeActivity.class, new Intent().putExtra("QRcode", "WZ0001"));
        // Waits for the server's answer to fill the ID number; the real name comes from the same
        // answer.
        idleUntil("the 网证 identity", () -> text(reg, R.id.tv_code).equals("140105199002023456"));
        assertEquals("陈静", text(reg, R.id.et_realname));
        type(reg, R.id.et_phone, "13912345678");
        // With iv_check2 chosen the form still asks for an address, as the checks test shows.
        click(reg, R.id.iv_check2);
        type(reg, R.id.et_reciver_address, "太原市小店区平阳路5号");

        // Clears earlier intents so next reads the success screen, not a leftover scanner intent.
        shadowOf(reg).clearNextStartedActivities();
        click(reg, R.id.btn_submit);
        PrintRegisterSuccessActivity success = next(reg, PrintRegisterSuccessActivity.class);
        // Submitting finishes the form as well as opening the success screen.
        assertTrue(reg.isFinishing());
        click(success, R.id.btn_config);
        assertTrue(success.isFinishing());

        click(home, R.id.ll_home_his);
        PrintHistoryActivity history = next(home, PrintHistoryActivity.class);
        RecyclerView rows = history.findViewById(R.id.rv_list);
        // Four rows: the two orders already on the server, the new one, and the footer.
        idleUntil("the history", () -> rows.getAdapter().getItemCount() == 4);
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("开业海报", ((TextView) first.findViewById(R.id.tv_content)).getText().toString());
        // Name and ID number are joined by two spaces.
        assertEquals("陈静  140105199002023456", ((TextView) first.findViewById(R.id.tv_printinfo)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_important).getVisibility());
    }

    @Test
    public void submitChecksToastInTheirOrder() {
        MainActivity home = loginToHome();
        click(home, R.id.ll_home_printing);
        PrintRegisterActivity reg = next(home, PrintRegisterActivity.class);

        // Each call submits once and reads the newest toast, so the order of calls follows the
        // form's own order of checks.
        submitExpecting(reg, "请输入制作内容");
        type(reg, R.id.et_content, "横幅");
        submitExpecting(reg, "请输入制作数量");
        type(reg, R.id.et_num, "0");
        // "0" passes the empty check but fails the quantity check.
        submitExpecting(reg, "数量不能为0");
        type(reg, R.id.et_num, "2");
        // Neither the platform part nor the real-name part is filled, and at least one must be.
        submitExpecting(reg, "网络信息、实名信息至少完成一项");
        // Choosing the first platform brings in the platform user name check.
        openPlatforms(reg).getChildAt(0).performClick();
        idle();
        submitExpecting(reg, "请输入平台用户名");
        type(reg, R.id.et_username, "tb_user");
        submitExpecting(reg, "请输入真实姓名");
        type(reg, R.id.et_realname, "赵刚");
        submitExpecting(reg, "请输入手机号码");
        type(reg, R.id.et_phone, "1391234");
        // Seven digits fail the phone number format; eleven pass.
        submitExpecting(reg, "请输入正确的手机号");
        type(reg, R.id.et_phone, "13912345678");
        submitExpecting(reg, "请输入收货地址");
        click(reg, R.id.iv_check2);
        // iv_check2 still requires the address; iv_check1 is the choice that lets the form submit
        // without one.
        submitExpecting(reg, "请输入收货地址");
        click(reg, R.id.iv_check1);
        click(reg, R.id.btn_submit);
        next(reg, PrintRegisterSuccessActivity.class);
    }

    @Test
    public void photosLawsScansAndDial() throws Exception {
        MainActivity home = loginToHome();
        click(home, R.id.ll_home_printing);
        PrintRegisterActivity reg = next(home, PrintRegisterActivity.class);
        RecyclerView grid = reg.findViewById(R.id.rv_image);

        tapPhoto(reg, 0);
        // Option 1 opens the album picker.
        chooseInDialog(0);
        takePhoto(reg);
        tapPhoto(reg, 1);
        chooseInDialog(1);
        ShadowActivity.IntentForResult pick = shadowOf(reg).peekNextStartedActivityForResult();
        // With one photo already in place, the picker may return at most 8 more.
        assertEquals(8, pick.intent.getIntExtra("max", 0));
        ArrayList<String> files = new ArrayList<>();
        // Eight real files, each in its own colour, so every entry is a readable picture.
        for (int i = 0; i < 8; i++) {
            File f = new File(app().getCacheDir(), "album" + i + ".jpg");
            writePicture(f, Color.rgb(20 * i, 160, 60));
            files.add(f.getAbsolutePath());
        }
        answer(reg, ImagePickActivity.class, new Intent().putStringArrayListExtra("files", files));
        // Nine photos fill the grid, so the add tile is gone.
        assertEquals("nine photos, no add tile", 9, grid.getAdapter().getItemCount());

        tapPhoto(reg, 4);
        Intent show = shadowOf(reg).getNextStartedActivity();
        assertEquals(ImageUriActivity.class.getName(), show.getComponent().getClassName());
        // Built from a parcelled copy, so the extras pass through the same marshalling as a real
        // start.
        ImageUriActivity viewer = Robolectric.buildActivity(ImageUriActivity.class, viaParcel(show)).setup().get();
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        assertEquals(9, pager.getAdapter().getCount());
        // The viewer opens at index 4, the tapped cell.
        assertEquals(4, pager.getCurrentItem());

        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        idle();
        // Deleting one leaves eight photos and brings the add tile back, so the count stays 9.
        assertEquals("eight photos and the add tile", 9, grid.getAdapter().getItemCount());

        click(reg, R.id.ll_laws);
        Dialog laws = ShadowDialog.getLatestDialog();
        assertTrue(laws instanceof LawsDialog && laws.isShowing());
        WebView page = laws.findViewById(R.id.webView);
        // The laws dialog loads a page bundled in the app's assets.
        assertEquals("file:///android_asset/html/laws.html", shadowOf(page).getLastLoadedUrl());
        laws.findViewById(R.id.btn_confirm).performClick();
        assertFalse(laws.isShowing());

        click(reg, R.id.ll_idno);
        ShadowActivity.IntentForResult scan = shadowOf(reg).getNextStartedActivityForResult();
        Activity scanner = Robolectric.buildActivity(IdcardCameraActivity.class, scan.intent).setup().get();
        // Whatever result code and data the scanner set during setup are handed to the form, which
        // answers with a failure toast.
        shadowOf(reg).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        waitToast("识别失败");

        click(reg, R.id.ll_wangzheng);
        // A code the server has no record for.
        answer(reg, ScanQrCodeActivity.class, new Intent().putExtra("QRcode", "WZ9999"));
        waitToast("未查询到网证信息");
        // The failed lookup leaves the ID field empty.
        assertEquals("", text(reg, R.id.tv_code));

        click(reg, R.id.ll_qrcode);
        ShadowActivity.IntentForResult qr = shadowOf(reg).getNextStartedActivityForResult();
        // The ID QR scanner is started with type 0.
        assertEquals(0, qr.intent.getIntExtra("type", -1));
        shadowOf(reg).receiveResult(qr.intent, Activity.RESULT_OK, new Intent().putExtra("QRcode", "140106198712125678"));
        idle();
        // The scanned ID number is written into the field.
        assertEquals("140106198712125678", text(reg, R.id.tv_code));

        click(reg, R.id.ll_dial);
        // Dialling with no phone number toasts instead of starting anything.
        assertEquals("请输入手机号码", lastToast());
        type(reg, R.id.et_phone, "13600000002");
        click(reg, R.id.ll_dial);
        Intent dial = shadowOf(reg).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the number as a tel: URI; ACTION_DIAL only opens the dialer.
        assertEquals("tel:13600000002", dial.getDataString());
    }

    @Test
    public void historyPagesRefreshesAndRegistersAgainFromAnEntry() throws Exception {
        for (int i = 1; i <= 10; i++) {
            // Ten orders posted for user S1001 before login, each with a numbered content and
            // quantity 100.
            post("/mobi/printRegister", "S1001", "printerContent", "传单" + i, "printerNumber", "100");
        }
        MainActivity home = loginToHome();
        tapModule(home, "承印记录");
        PrintHistoryActivity history = next(home, PrintHistoryActivity.class);
        RecyclerView rows = history.findViewById(R.id.rv_list);
        idleUntil("the first page", () -> rows.getAdapter().getItemCount() == 11);
        // Newest first: the last posted order heads the list.
        assertEquals("传单10", rowText(rows, 0, R.id.tv_content));

        rows.scrollToPosition(10);
        idleUntil("the second page", () -> rows.getAdapter().getItemCount() == 13);
        rows.scrollToPosition(12);
        // After the second page the footer shows the end text.
        idleUntil("the list end", () -> "没有更多了".equals(rowText(rows, 12, R.id.tv_load_more)));
        assertEquals("会议横幅", rowText(rows, 10, R.id.tv_content));
        // Row 10 is one of the older orders; its info line joins platform and user name with two
        // spaces.
        assertEquals("淘宝  zhaogang88", rowText(rows, 10, R.id.tv_printinfo));

        rows.scrollToPosition(0);
        idle();
        pullToRefresh(history.findViewById(R.id.refreshLayout));
        // Refresh shows page 1 alone again, 11 rows.
        idleUntil("the first page again", () -> rows.getAdapter().getItemCount() == 11);

        rows.scrollToPosition(10);
        idleUntil("the second page again", () -> rows.getAdapter().getItemCount() == 13);
        // Scrolled to row 10 again after the load, so its view holder is bound before the tap.
        rows.scrollToPosition(10);
        idle();
        rows.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.ll_register).performClick();
        idle();
        // Register-again closes the history and opens a form prefilled from that order.
        assertTrue(history.isFinishing());
        PrintRegisterActivity again = next(history, PrintRegisterActivity.class);
        assertEquals("赵刚", text(again, R.id.et_realname));
        assertEquals("zhaogang88", text(again, R.id.et_username));
        assertEquals("13600000002", text(again, R.id.et_phone));
        assertEquals("淘宝", text(again, R.id.tv_platform));
        assertEquals("太原市迎泽区解放路100号", text(again, R.id.et_reciver_address));

        type(again, R.id.et_content, "会议横幅续");
        type(again, R.id.et_num, "2");
        click(again, R.id.btn_submit);
        next(again, PrintRegisterSuccessActivity.class);

        click(home, R.id.ll_home_his);
        PrintHistoryActivity after = next(home, PrintHistoryActivity.class);
        RecyclerView newRows = after.findViewById(R.id.rv_list);
        // Eleven rows again: thirteen orders now, the first ten on page 1 plus the footer.
        idleUntil("the new entry", () -> newRows.getAdapter().getItemCount() == 11
                && "会议横幅续".equals(rowText(newRows, 0, R.id.tv_content)));
        assertEquals("淘宝  zhaogang88", rowText(newRows, 0, R.id.tv_printinfo));
        // The address line joins name, phone and address with two spaces.
        assertEquals("赵刚  13600000002  太原市迎泽区解放路100号", rowText(newRows, 0, R.id.tv_address));
    }

    /**
     * Submits once and compares the newest toast with the expected text.
     */
    private static void submitExpecting(Activity reg, String toast) {
        click(reg, R.id.btn_submit);
        assertEquals(toast, lastToast());
    }

    /** Taps the photo grid's cell: a thumbnail, or the add tile after the last photo. */
    private static void tapPhoto(Activity activity, int position) {
        RecyclerView grid = activity.findViewById(R.id.rv_image);
        // Advances the main looper by 100 ms so delayed work runs before the cell is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Fails with a NullPointerException if the position has no bound view holder.
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_img).performClick();
        idle();
    }

    /** An intent as another screen receives it: written to a parcel and read back, as the system does. */
    private static Intent viaParcel(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(intent, 0);
            // Rewinds so the read starts where the write began.
            parcel.setDataPosition(0);
            return parcel.readParcelable(Intent.class.getClassLoader());
        } finally {
            // Recycled in finally, so the parcel is returned even when the read throws.
            parcel.recycle();
        }
    }

    /** Sends a form to the stand-in server the way the app does, for seeding records. */
    private void post(String path, String uid, String... params) throws Exception {
        StringBuilder body = new StringBuilder();
        // params alternate name and value; an odd count throws on params[i + 1].
        for (int i = 0; i < params.length; i += 2) {
            // Only values are URL-encoded as UTF-8; the first pair gets no leading '&'.
            body.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        // Posts to the local test server's port under the same /expressoutnetapi base path.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/expressoutnetapi" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The user-id header decides whose order is stored.
        c.setRequestProperty("user-id", uid);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        // Any status other than 200 fails the seeding.
        assertEquals(200, c.getResponseCode());
        // The answer is closed unread, only to finish the exchange.
        c.getInputStream().close();
    }

    /** Opens the form's platform dialog and waits for its four platforms. */
    private static RecyclerView openPlatforms(PrintRegisterActivity reg) {
        click(reg, R.id.ll_platform);
        // Waits until the newest dialog is the platform dialog.
        idleUntil("the platform dialog", () -> ShadowDialog.getLatestDialog() instanceof PlatformItemDialog);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_list);
        // Four child rows, one per platform, must be laid out before any is tapped.
        idleUntil("the platforms", () -> list.getChildCount() == 4);
        return list;
    }
}
