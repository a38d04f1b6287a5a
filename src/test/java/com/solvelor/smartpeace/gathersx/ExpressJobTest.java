/*
 * Drives the express check hub reached from the home grid: waybill scans fill the check list and
 * its monthly history pages. Pickup statistics are filtered by period, keyword and custom date
 * range, and open a per-staff detail. Scans are played by answering the ScanQrCodeActivity request
 * with a QRcode extra. Dates are set through the DatePickerDialog each date field opens. Expected
 * counts follow from the seeded checks plus the scans made here.
 */
package com.solvelor.smartpeace.gathersx;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solvelor.smartpeace.gathersx.activity.ScanQrCodeActivity;
import com.solvelor.smartpeace.gathersx.activity.delivery.DeliveryExpressCheckActivity;
import com.solvelor.smartpeace.gathersx.activity.delivery.DeliveryExpressHistoryActivity;
import com.solvelor.smartpeace.gathersx.activity.delivery.ExpressStatisticsActivity;
import com.solvelor.smartpeace.gathersx.activity.delivery.ExpresssCheckActivity;
import com.solvelor.smartpeace.gathersx.activity.delivery.StatisticsDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Parcel checks and pickup statistics, from the home grid's express check hub. */
public class ExpressJobTest extends AppTestCase {

    @Test
    public void scannedParcelShowsItsChecksAndTheMonthHistoryPages() {
        ExpresssCheckActivity hub = openHub();
        click(hub, R.id.rl_scan);
        DeliveryExpressCheckActivity check = next(hub, DeliveryExpressCheckActivity.class);
        RecyclerView list = check.findViewById(R.id.rv_list);

        // SF1000000001 was checked today and five days ago; this scan adds a check of today.
        scan(check, "SF1000000001");
        // Two seeded checks plus this scan give three rows.
        idleUntil("the checks", () -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > 0);
        assertEquals("SF1000000001", rowText(list, 0, R.id.tv_express_number));
        assertEquals("是", rowText(list, 0, R.id.tv_is_realname));
        assertEquals("散件", rowText(list, 0, R.id.tv_express_type));
        // Row kinds: 0 starts a day, 1 follows a row of the same day.
        RecyclerView.Adapter adapter = list.getAdapter();
        // Rows of today, today and five days ago give kinds 0, 1, 0.
        assertEquals("0 1 0", adapter.getItemViewType(0) + " " + adapter.getItemViewType(1) + " " + adapter.getItemViewType(2));

        // An unknown waybill still shows its number, with both checks 否 and no courier.
        scan(check, "ZZ0000000000");
        // A new scan replaces the list with that waybill's rows, here a single one.
        idleUntil("the unknown parcel", () -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("ZZ0000000000", rowText(list, 0, R.id.tv_express_number));
        assertEquals("否", rowText(list, 0, R.id.tv_is_open));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.ll_expresser).getVisibility());

        // Eight more checks: with the two seeded ones, eleven this month, one page and one more.
        for (int k = 2; k <= 9; k++) {
            // rows equals k, so after the first of these scans the list holds 2. That means
            // YT2000000001 already had one check before them.
            int rows = k;
            scan(check, "YT2000000001");
            idleUntil("check " + k, () -> list.getAdapter().getItemCount() == rows);
        }
        click(check, R.id.titlebar_tv_right);
        DeliveryExpressHistoryActivity history = next(check, DeliveryExpressHistoryActivity.class);
        RecyclerView notes = history.findViewById(R.id.rv_list);
        // The first page holds 11 rows. Scrolling to position 10, its last row, loads one more,
        // giving 12.
        idleUntil("the first page", () -> notes.getAdapter().getItemCount() == 11 && notes.getChildCount() > 0);
        String today = new SimpleDateFormat("yyyy年MM月dd日").format(Calendar.getInstance().getTime());
        assertEquals(today, rowText(notes, 0, R.id.tv_date));
        // The second row falls on the same day as the first, so its date header is hidden.
        assertEquals(View.GONE, notes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_date).getVisibility());
        notes.scrollToPosition(10);
        idleUntil("the second page", () -> notes.getAdapter().getItemCount() == 12);
    }

    @Test
    public void statisticsCountPeriodsAndKeywordAndOpenTheDetail() {
        ExpresssCheckActivity hub = openHub();
        click(hub, R.id.rl_statistics);
        ExpressStatisticsActivity stats = next(hub, ExpressStatisticsActivity.class);
        RecyclerView list = stats.findViewById(R.id.rv_list);

        // Today: 张明 2 and 王磊 1.
        idleUntil("today's total", () -> "3".equals(text(stats, R.id.tv_size)) && list.getChildCount() == 2);
        assertEquals("张明", rowText(list, 0, R.id.tv_name));
        // Each period is chosen by opening the ll_date chooser and tapping its row, via period.
        period(stats, R.id.ll_yesterday);
        idleUntil("yesterday's total", () -> "1".equals(text(stats, R.id.tv_size)));
        period(stats, R.id.ll_3days);
        idleUntil("three days' total", () -> "5".equals(text(stats, R.id.tv_size)));

        // The search icon: an empty box tells its hint, a keyword searches.
        click(stats, R.id.iv_search);
        // An empty search box shows this hint instead of searching.
        assertEquals("请输入姓名或工号", lastToast());
        type(stats, R.id.et_search, "刘洋");
        click(stats, R.id.iv_search);
        idleUntil("the keyword's total", () -> "1".equals(text(stats, R.id.tv_size)));

        // A custom range needs both ends, asked for in order; it keeps the keyword.
        click(stats, R.id.ll_date);
        click(stats, R.id.btn_confirm_date);
        assertEquals("请选择开始日期", lastToast());
        Calendar start = Calendar.getInstance();
        // Five days back to today, the range spans both of 刘洋's seeded days, giving 2 with the
        // keyword kept.
        start.add(Calendar.DAY_OF_MONTH, -5);
        pickDate(stats, R.id.tv_startdate, start);
        click(stats, R.id.btn_confirm_date);
        assertEquals("请选择结束日期", lastToast());
        pickDate(stats, R.id.tv_enddatw, Calendar.getInstance());
        click(stats, R.id.btn_confirm_date);
        idleUntil("the range's total", () -> "2".equals(text(stats, R.id.tv_size)));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // The date bar shows the range as start~end in yyyy-MM-dd.
        assertEquals(day.format(start.getTime()) + "~" + day.format(Calendar.getInstance().getTime()), text(stats, R.id.tv_date));

        // The row opens that staff's checks of the same range.
        list.getChildAt(0).performClick();
        StatisticsDetailActivity detail = next(stats, StatisticsDetailActivity.class);
        assertEquals("刘洋的揽件", text(detail, R.id.titlebar_tv));
        RecyclerView checks = detail.findViewById(R.id.rv_list);
        idleUntil("the staff's checks", () -> checks.getAdapter().getItemCount() == 3 && checks.getChildCount() > 0);
        assertEquals("YT2000000002", rowText(checks, 0, R.id.tv_express_number));
        assertEquals("SF1000000001", rowText(checks, 1, R.id.tv_express_number));
    }

    private ExpresssCheckActivity openHub() {
        MainActivity home = loginToHome();
        // The module is found by its label on the home grid.
        tapModule(home, "揽件核查");
        return next(home, ExpresssCheckActivity.class);
    }

    /** Plays the scanner: answers the started ScanQrCodeActivity with the code. */
    private static void scan(DeliveryExpressCheckActivity check, String code) {
        click(check, R.id.ll_scan);
        Intent started = shadowOf(check).getNextStartedActivityForResult().intent;
        assertEquals(ScanQrCodeActivity.class.getName(), started.getComponent().getClassName());
        // RESULT_OK with the QRcode extra, then idle lets the check list reload for that code.
        shadowOf(check).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("QRcode", code));
        idle();
    }

    private static void period(ExpressStatisticsActivity stats, int id) {
        click(stats, R.id.ll_date);
        click(stats, id);
    }

    private static void pickDate(ExpressStatisticsActivity stats, int field, Calendar date) {
        click(stats, field);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based like Calendar.MONTH, so the value passes through
        // unchanged.
        dialog.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
