/*
 * Covers staff management against the test server: the paged list, deleting from the list, from
 * search results and from the detail screen, the search history, the add and edit form with its
 * SMS code dialog, and the form's scans. Tests reach the list through openStaff, which waits for
 * the first page of 10. rows, name and footer read a RecyclerView that holds the staff rows plus
 * one trailing load-more row, and row scrolls a position into view before reading it. Child
 * screens are followed with next, and once they finish their results are passed back to the
 * starter with returnResult.
 */
package com.solvelor.smartpeace.gathersx;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.kernal.passport.sdk.IdcardCameraActivity;
import com.solvelor.album.activity.ImagePickActivity;
import com.solvelor.smartpeace.gathersx.activity.ImageBrowserActivity;
import com.solvelor.smartpeace.gathersx.activity.ScanQrCodeActivity;
import com.solvelor.smartpeace.gathersx.activity.staff.EditStaffActivity;
import com.solvelor.smartpeace.gathersx.activity.staff.SearchStaffActivity;
import com.solvelor.smartpeace.gathersx.activity.staff.StaffInfoActivity;
import com.solvelor.smartpeace.gathersx.activity.staff.StaffManageActivity;
import com.solvelor.smartpeace.gathersx.dialog.AddStaffDialog;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Staff management: list, delete, search, details, add, edit and the form's scans. */
public class StaffJobTest extends AppTestCase {

    @Test
    public void listLoadsFirstPageMoreAndRefreshes() throws Exception {
        StaffManageActivity list = openStaff();
        assertEquals("马琳", name(list, 0));

        // Scrolling onto the footer row loads page 2: its 2 staff bring the count to 12, and the
        // footer reports nothing more.
        scrollToEnd(list);
        idleUntil("page 2", () -> rows(list) == 12);
        assertEquals("张明", name(list, 11));
        assertEquals("没有更多了", footer(list));

        row(list, 0, View.NO_ID); // back at the top, where a pull can start
        // A refresh reloads page 1 only, dropping back from 12 rows to 10.
        pullToRefresh(list.findViewById(R.id.refresh));
        idleUntil("page 1 again", () -> rows(list) == 10);
    }

    @Test
    public void deleteFromListRefusesQualityOfficerAndFromDetail() throws Exception {
        StaffManageActivity list = openStaff();
        // Deleting from the list asks for confirmation first. The list then reloads page 1, still
        // 10 rows, now led by the former second row.
        row(list, 0, R.id.tv_staff_delete).performClick();
        confirm("确定删除该员工?");
        idleUntil("the list without 马琳", () -> "孙浩".equals(name(list, 0)) && rows(list) == 10);

        scrollToEnd(list);
        // One deletion leaves 11 staff, so page 2 holds a single row at position 10.
        idleUntil("page 2", () -> rows(list) == 11);
        // Row 10 is the quality officer: the deletion is refused with a toast, and the row stays.
        row(list, 10, R.id.tv_staff_delete).performClick();
        confirm("确定删除该员工?");
        assertEquals("质量负责人不可删除", lastToast());
        assertEquals("张明", name(list, 10));

        // Deleting from the detail screen uses its own confirmation text and reaches the list only
        // after the result is handed back.
        row(list, 0, View.NO_ID).performClick();
        StaffInfoActivity info = next(list, StaffInfoActivity.class);
        idleUntil("the details", () -> text(info, R.id.tv_name).equals("孙浩"));
        click(info, R.id.ll_delete);
        confirm("确认删除该员工？");
        waitToast("删除成功");
        returnResult(list, info);
        idleUntil("the list without 孙浩", () -> "郑爽".equals(name(list, 0)) && rows(list) == 10);
    }

    @Test
    public void searchPagesKeepsHistoryAndDeletesFromResults() throws Exception {
        SearchStaffActivity search = openSearch(openStaff());
        type(search, R.id.et_search, "A0");
        ((EditText) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A0 matches 12 staff over two pages of 10.
        idleUntil("page 1 of A0", () -> rows(search) == 10);
        scrollToEnd(search);
        idleUntil("page 2 of A0", () -> rows(search) == 12);

        type(search, R.id.et_search, "孙");
        click(search, R.id.btn_search);
        idleUntil("the result 孙浩", () -> rows(search) == 1 && "孙浩".equals(name(search, 0)));
        // No confirmation is answered here before the result disappears.
        row(search, 0, R.id.tv_staff_delete).performClick();
        idleUntil("no result left", () -> rows(search) == 0);

        // A new search screen reloads the history: both queries, most recent first.
        SearchStaffActivity again = Robolectric.buildActivity(SearchStaffActivity.class).setup().get();
        TagFlowLayout tags = again.findViewById(R.id.tag_layout);
        assertEquals(2, tags.getChildCount());
        assertEquals("孙", ((TextView) tags.getChildAt(0)).getText().toString());
        // Tapping the A0 tag reruns its search and copies the query into the field.
        tags.getChildAt(1).performClick();
        idleUntil("page 1 of A0 from its tag", () -> rows(again) == 10);
        assertEquals("A0", text(again, R.id.et_search));

        // That tap moved A0 to the front of the history.
        SearchStaffActivity third = Robolectric.buildActivity(SearchStaffActivity.class).setup().get();
        TagFlowLayout thirdTags = third.findViewById(R.id.tag_layout);
        assertEquals("A0", ((TextView) thirdTags.getChildAt(0)).getText().toString());
        // Clearing empties the history here, and it stays empty for the next screen.
        click(third, R.id.ll_delete);
        assertEquals(0, thirdTags.getChildCount());
        SearchStaffActivity fourth = Robolectric.buildActivity(SearchStaffActivity.class).setup().get();
        assertEquals(0, ((TagFlowLayout) fourth.findViewById(R.id.tag_layout)).getChildCount());
    }

    @Test
    public void newSearchAfterLoadMoreStartsAtFirstPage() throws Exception {
        SearchStaffActivity search = openSearch(openStaff());
        // 1390000 matches 11 staff: 10 on page 1 and 1 on page 2.
        type(search, R.id.et_search, "1390000");
        click(search, R.id.btn_search);
        idleUntil("page 1", () -> rows(search) == 10);
        scrollToEnd(search);
        idleUntil("page 2", () -> rows(search) == 11);

        // A new query after loading page 2 must start again at page 1 and replace the rows.
        // Appending, or asking for page 2, would not give the three A010-A012 staff led by 马琳.
        type(search, R.id.et_search, "A01");
        ((EditText) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil("A010-A012 alone", () -> rows(search) == 3);
        assertEquals("马琳", name(search, 0));
    }

    @Test
    public void failedSearchStopsTheSpinnerAndSaysWhy() throws Exception {
        SearchStaffActivity search = openSearch(openStaff());
        // Emptying the server's places makes the search fail with the server's message, and the
        // spinner must stop even on failure.
        restartServerWith(data -> data.add("places", new JsonArray()));
        type(search, R.id.et_search, "孙");
        click(search, R.id.btn_search);
        waitToast("请先完善单位信息");
        assertFalse(((SwipeRefreshLayout) search.findViewById(R.id.refresh)).isRefreshing());
    }

    @Test
    public void detailsShowTheRecordAndOpenThePhoto() throws Exception {
        SearchStaffActivity search = openSearch(openStaff());
        type(search, R.id.et_search, "张明");
        click(search, R.id.btn_search);
        idleUntil("the result", () -> rows(search) == 1);
        row(search, 0, View.NO_ID).performClick();

        StaffInfoActivity info = next(search, StaffInfoActivity.class);
        idleUntil("the details", () -> text(info, R.id.tv_name).equals("张明"));
        assertEquals("男", text(info, R.id.tv_sex));
        assertEquals("140105198001011234", text(info, R.id.tv_idnumber));
        assertEquals("质量负责人", text(info, R.id.tv_job));
        assertEquals("山西省太原市小店区", text(info, R.id.tv_addr));
        // For this record the bottom action bar is hidden.
        assertEquals(View.GONE, info.findViewById(R.id.ll_bottom).getVisibility());

        // Tapping the photo opens the image browser with the stored photo path as its first image.
        click(info, R.id.iv_staff);
        Intent browse = shadowOf(info).getNextStartedActivity();
        assertEquals(ImageBrowserActivity.class.getName(), browse.getComponent().getClassName());
        assertEquals("USER/seed-zhangming.png", browse.getStringArrayListExtra("images").get(0));
    }

    @Test
    public void addStaffChecksInOrderAndAsksForTheSmsCode() throws Exception {
        StaffManageActivity list = openStaff();
        click(list, R.id.btn_add_staff);
        EditStaffActivity add = next(list, EditStaffActivity.class);

        click(add, R.id.btn_submit);
        assertEquals(((EditText) add.findViewById(R.id.et_name)).getHint().toString(), lastToast());
        type(add, R.id.et_name, "林新");
        click(add, R.id.btn_submit);
        assertEquals("请选择性别", lastToast());
        click(add, R.id.tv_sex);
        // Item 1 of the dialog fragment tagged gender_dilog sets the sex to 女.
        pick(add, "gender_dilog", 1);
        assertEquals("女", text(add, R.id.tv_sex));
        click(add, R.id.btn_submit);
        assertEquals(((EditText) add.findViewById(R.id.et_idno)).getHint().toString(), lastToast());
        type(add, R.id.et_idno, "140105199909090011");
        click(add, R.id.btn_submit);
        assertEquals(((EditText) add.findViewById(R.id.et_phone)).getHint().toString(), lastToast());
        type(add, R.id.et_phone, "13900000099");
        click(add, R.id.btn_submit);
        assertEquals("请添加照片", lastToast());

        // Option 0 of the photo chooser takes a camera photo. Job number, job and address then
        // fill the rest of the form before the SMS step.
        click(add, R.id.iv_takephoto);
        chooseInDialog(0);
        takePhoto(add);
        type(add, R.id.et_jobno, "A099");
        click(add, R.id.ll_job);
        // Job item 1 shows as 行政人员 in the list row after saving.
        pick(add, "jobs_dilog", 1);
        type(add, R.id.et_addr, "山西省太原市");
        click(add, R.id.btn_submit);

        // A complete form opens the SMS code dialog for the typed phone instead of saving at once.
        AddStaffDialog sms = smsDialog(add);
        assertEquals("13900000099", dialogText(sms, R.id.tv_phone));
        dialogView(sms, R.id.tv_code).performClick();
        waitToast("获取验证码成功");
        // A successful code request starts the 60-second countdown on the same button.
        assertEquals("剩余 60 秒", dialogText(sms, R.id.tv_code));
        ((EditText) dialogView(sms, R.id.et_code)).setText(server.lastCode("13900000099"));
        dialogView(sms, R.id.btn_config).performClick();
        waitToast("提交成功");

        returnResult(list, add);
        // Once the result reaches the list, the saved staff member is listed first.
        idleUntil("the new staff member first", () -> "林新".equals(name(list, 0)));
        assertEquals("行政人员", ((TextView) row(list, 0, R.id.tv_staff_post)).getText().toString());
        row(list, 0, View.NO_ID).performClick();
        StaffInfoActivity info = next(list, StaffInfoActivity.class);
        idleUntil("the details", () -> text(info, R.id.tv_name).equals("林新"));
        assertEquals("女", text(info, R.id.tv_sex));
        click(info, R.id.iv_staff);
        // The uploaded photo is stored under a USER/ path.
        String photo = shadowOf(info).getNextStartedActivity().getStringArrayListExtra("images").get(0);
        assertTrue(photo, photo.startsWith("USER/"));
    }

    @Test
    public void editWithAlbumPhotoAndSmsCodeRefreshesDetailAndList() throws Exception {
        StaffManageActivity list = openStaff();
        // openDetail opens the first row, 马琳, whose phone 13900000012 receives the code below.
        StaffInfoActivity info = openDetail(list);
        EditStaffActivity edit = openEdit(info);
        assertEquals("马琳", text(edit, R.id.et_name));

        pickFromAlbum(edit);
        type(edit, R.id.et_name, "马琳琳");
        click(edit, R.id.btn_submit);
        AddStaffDialog sms = smsDialog(edit);
        dialogView(sms, R.id.tv_code).performClick();
        waitToast("获取验证码成功");
        ((EditText) dialogView(sms, R.id.et_code)).setText(server.lastCode("13900000012"));
        dialogView(sms, R.id.btn_config).performClick();
        waitToast("提交成功");

        // The list changes before any result is returned to it, so it is refreshed by an event.
        // The details refresh only once the edit's result is handed back.
        idleUntil("the list refreshed by the event", () -> "马琳琳".equals(name(list, 0)));
        returnResult(info, edit);
        idleUntil("the details refreshed", () -> text(info, R.id.tv_name).equals("马琳琳"));
        click(info, R.id.iv_staff);
        // The album photo gives the record a non-empty image path.
        assertFalse(shadowOf(info).getNextStartedActivity().getStringArrayListExtra("images").get(0).isEmpty());
    }

    @Test
    public void smsCountdownStopsWhenTheDialogCloses() throws Exception {
        AddStaffDialog sms = editSmsDialog();
        dialogView(sms, R.id.tv_code).performClick();
        waitToast("获取验证码成功");
        // The dialog keeps its countdown subscription in the private field disposable, read here
        // by reflection.
        Field f = AddStaffDialog.class.getDeclaredField("disposable");
        f.setAccessible(true);
        // The subscription is set asynchronously after the code request succeeds, so the test
        // waits for it.
        idleUntil("the countdown", () -> get(f, sms) != null);
        assertFalse(((Disposable) get(f, sms)).isDisposed());

        // Closing the dialog with its back button must dispose the countdown.
        dialogView(sms, R.id.btn_back).performClick();
        idle();
        assertTrue(((Disposable) get(f, sms)).isDisposed());
    }

    @Test
    public void smsCodeAnsweredAfterTheDialogClosedIsDropped() throws Exception {
        AddStaffDialog sms = editSmsDialog();
        // The code request's reply is held until letGo, and waitFor(1) waits for one such request,
        // so the dialog closes while the request is still open.
        Held reply = holdRequests("/mobi/getStaffMsgCode");
        dialogView(sms, R.id.tv_code).performClick();
        reply.waitFor(1);
        dialogView(sms, R.id.btn_back).performClick();
        idle();
        // The late reply must not bring the closed dialog back.
        reply.letGo();
        assertFalse(sms.isAdded());
    }

    @Test
    public void formFillsFromNetworkIdQrAndIdCardScanFails() throws Exception {
        StaffManageActivity list = openStaff();
        click(list, R.id.btn_add_staff);
        EditStaffActivity add = next(list, EditStaffActivity.class);

        // The network ID scan is requested from ScanQrCodeActivity with type 1, and its QR result
        // fills the form from the server.
        click(add, R.id.ll_wangzheng);
        ShadowActivity.IntentForResult scan = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(ScanQrCodeActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(1, scan.intent.getIntExtra("type", 0));
        shadowOf(add).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("QRcode", "WZ0001"));
        idleUntil("the form filled", () -> text(add, R.id.et_name).equals("陈静"));
        assertEquals("140105199002023456", text(add, R.id.et_idno));
        assertEquals("女", text(add, R.id.tv_sex));
        assertEquals("太原市小店区平阳路5号", text(add, R.id.et_addr));

        // An unknown code only toasts; the fields keep the earlier values, as the later name check
        // shows.
        shadowOf(add).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("QRcode", "WZ9999"));
        waitToast("未查询到网证信息");

        click(add, R.id.ll_idno);
        ShadowActivity.IntentForResult idScan = shadowOf(add).getNextStartedActivityForResult();
        // The ID card scanner is only created, not resumed, and the result it set is handed back.
        // The form reports failure and keeps its fields.
        IdcardCameraActivity scanner = Robolectric.buildActivity(IdcardCameraActivity.class, idScan.intent).create().get();
        shadowOf(add).receiveResult(idScan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        idle();
        assertEquals("识别失败", lastToast());
        assertEquals("陈静", text(add, R.id.et_name));
    }

    // ------------------------------------------------------------------ helpers

    private StaffManageActivity openStaff() {
        // Logs in, opens staff management from home and waits for the first page of 10 rows.
        MainActivity home = loginToHome();
        click(home, R.id.ll_staff_manage);
        StaffManageActivity list = next(home, StaffManageActivity.class);
        idleUntil("page 1 of the staff", () -> rows(list) == 10);
        return list;
    }

    private static SearchStaffActivity openSearch(StaffManageActivity list) {
        // Search opens from the list's search row.
        click(list, R.id.ll_search);
        return next(list, SearchStaffActivity.class);
    }

    /** The detail screen of the list's first row (马琳, 13900000012). */
    private static StaffInfoActivity openDetail(StaffManageActivity list) {
        row(list, 0, View.NO_ID).performClick();
        StaffInfoActivity info = next(list, StaffInfoActivity.class);
        idleUntil("the details", () -> text(info, R.id.tv_name).equals("马琳"));
        return info;
    }

    private static EditStaffActivity openEdit(StaffInfoActivity info) {
        // Editing opens from the detail screen's edit row.
        click(info, R.id.ll_edit);
        return next(info, EditStaffActivity.class);
    }

    /** Picks a picture in the album (request 5002, extra "files"). */
    private static void pickFromAlbum(EditStaffActivity edit) throws Exception {
        click(edit, R.id.iv_pic);
        chooseInDialog(1);
        ShadowActivity.IntentForResult album = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(ImagePickActivity.class.getName(), album.intent.getComponent().getClassName());
        // A red picture written to the cache directory is returned as the album's choice.
        File picture = new File(edit.getCacheDir(), "album.jpg");
        writePicture(picture, Color.RED);
        ArrayList<String> files = new ArrayList<>();
        files.add(picture.getAbsolutePath());
        shadowOf(edit).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putExtra("files", files));
        idle();
    }

    private static int rows(Activity a) {
        // The adapter holds one trailing load-more row, so 12 staff give 13 items and 12 rows.
        return ((RecyclerView) a.findViewById(R.id.rv_list)).getAdapter().getItemCount() - 1;
    }

    /** A view of a list row (NO_ID: the row), scrolled into sight as a person would. */
    private static View row(Activity a, int position, int id) {
        RecyclerView rv = a.findViewById(R.id.rv_list);
        // Scrolling and idling lay the row out first, because findViewHolderForAdapterPosition
        // returns null for a position that has no view.
        rv.scrollToPosition(position);
        idle();
        View item = rv.findViewHolderForAdapterPosition(position).itemView;
        return id == View.NO_ID ? item : item.findViewById(id);
    }

    private static String name(Activity a, int position) {
        return ((TextView) row(a, position, R.id.tv_staff_name)).getText().toString();
    }

    private static String footer(Activity a) {
        // The footer sits at position rows(a), one past the last staff row.
        return ((TextView) row(a, rows(a), R.id.tv_load_more)).getText().toString();
    }

    private static void scrollToEnd(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rv_list);
        // Scrolls onto the footer row, which in these tests is what loads the next page.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        idle();
    }

    private static void confirm(String message) {
        // The message is checked before the positive button is pressed, so an unexpected dialog
        // fails the test instead of being confirmed.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static AddStaffDialog smsDialog(FragmentActivity a) {
        // Waits for the fragment tagged add_staff, then idles again so its dialog is created
        // before the fragment is returned.
        idleUntil("the SMS code dialog", () -> a.getSupportFragmentManager().findFragmentByTag("add_staff") != null);
        idle();
        AddStaffDialog dialog = (AddStaffDialog) a.getSupportFragmentManager().findFragmentByTag("add_staff");
        assertNotNull(dialog.getDialog());
        return dialog;
    }

    /** The SMS code dialog of the first staff member's edit with an album photo. */
    private AddStaffDialog editSmsDialog() throws Exception {
        // Reaches the dialog by editing the first staff member with an album photo, the same path
        // the edit test takes.
        EditStaffActivity edit = openEdit(openDetail(openStaff()));
        pickFromAlbum(edit);
        click(edit, R.id.btn_submit);
        return smsDialog(edit);
    }

    private static View dialogView(DialogFragment dialog, int id) {
        return dialog.getDialog().findViewById(id);
    }

    private static String dialogText(DialogFragment dialog, int id) {
        return ((TextView) dialogView(dialog, id)).getText().toString();
    }

    /** Hands the finished child's result back to the screen that started it. */
    private static void returnResult(Activity parent, Activity child) {
        // Waits for the child to finish, then delivers its result code and intent to the parent,
        // with the child's own intent as the request, as the framework would on return.
        idleUntil(child.getClass().getSimpleName() + " to finish", child::isFinishing);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    private static Object get(Field f, Object o) {
        try {
            // The checked access exception is wrapped, so the helper can be called inside
            // idleUntil lambdas.
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
