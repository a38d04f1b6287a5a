/*
 * Drives the home screen through the base class's login and idle helpers and checks where its
 * module grid tiles and fixed buttons lead. Each check taps a view, then pops the next started
 * intent from the activity shadow, so every tap must start exactly one screen before the next
 * tap's intent is read. Other tests change the unit type through the shared Constant.userinfo plus
 * an EventBus event, log in an account with no unit, and rewrite the server's version data between
 * fresh MainActivity instances.
 */
package com.solvelor.smartpeace.gathersx;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solvelor.smartpeace.gathersx.activity.ClueReportActivity;
import com.solvelor.smartpeace.gathersx.activity.ExceptionRegisterActivity;
import com.solvelor.smartpeace.gathersx.activity.ImageBrowserActivity;
import com.solvelor.smartpeace.gathersx.activity.LoginActivity;
import com.solvelor.smartpeace.gathersx.activity.PrintHistoryActivity;
import com.solvelor.smartpeace.gathersx.activity.PrintRegisterActivity;
import com.solvelor.smartpeace.gathersx.activity.RegisterCompanyActivity;
import com.solvelor.smartpeace.gathersx.activity.clue.ClueFindActivity;
import com.solvelor.smartpeace.gathersx.activity.delivery.ExpresssCheckActivity;
import com.solvelor.smartpeace.gathersx.activity.news.NewsNotificationsActivity;
import com.solvelor.smartpeace.gathersx.activity.setting.SettingActivity;
import com.solvelor.smartpeace.gathersx.activity.staff.CompanyInfoActivity;
import com.solvelor.smartpeace.gathersx.activity.staff.StaffManageActivity;
import com.solvelor.smartpeace.gathersx.cache.LoginCache;
import com.solvelor.smartpeace.gathersx.constant.Constant;
import com.solvelor.smartpeace.gathersx.dialog.UpdateDialog;
import com.solvelor.smartpeace.gathersx.entity.FinishActivityEntity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's module grid, buttons, unit gate and version check. */
public class HomeJobTest extends AppTestCase {

    @Test
    public void gridEntriesAndButtonsOpenTheirScreens() {
        MainActivity home = loginToHome();
        RecyclerView grid = home.findViewById(R.id.rv_list);
        // Tapping before the adapter holds its six tiles would find no row to tap, so the test
        // waits for all six.
        idleUntil("the module grid", () -> grid.getAdapter().getItemCount() == 6);
        // names[i] pairs with modules[i], so the two arrays must keep the same length and order.
        String[] names = {"员工管理", "单位管理", "承接登记", "承印记录", "线索反映", "揽件核查"};
        Class<?>[] modules = {StaffManageActivity.class, CompanyInfoActivity.class, PrintRegisterActivity.class,
                PrintHistoryActivity.class, ClueReportActivity.class, ExpresssCheckActivity.class};
        for (int i = 0; i < modules.length; i++) {
            tapModule(home, names[i]);
            // started consumes the intent, so each pass of the loop reads only the screen its own
            // tap opened.
            assertEquals(modules[i].getName(), started(home).getComponent().getClassName());
        }

        int[] buttons = {R.id.ll_staff_manage, R.id.ll_company_manage, R.id.ll_home_clue, R.id.ll_home_printing,
                R.id.ll_home_his, R.id.iv_settings, R.id.ll_home_news, R.id.iv_user};
        Class<?>[] screens = {StaffManageActivity.class, CompanyInfoActivity.class, ClueFindActivity.class,
                PrintRegisterActivity.class, PrintHistoryActivity.class, SettingActivity.class,
                NewsNotificationsActivity.class, ImageBrowserActivity.class};
        // Declared outside the loop so the last intent, started by iv_user, can still be checked
        // for its image list afterwards.
        Intent browser = null;
        for (int i = 0; i < buttons.length; i++) {
            click(home, buttons[i]);
            browser = started(home);
            assertEquals(screens[i].getName(), browser.getComponent().getClassName());
        }
        // iv_user is last in buttons, so browser holds the ImageBrowserActivity intent, whose
        // images extra is a one-element list with the account's picture path.
        assertEquals(Collections.singletonList("USER/seed-zhangming.png"), browser.getStringArrayListExtra("images"));
    }

    @Test
    public void gridHiddenByAnEmptyLoadComesBackWithTheNextModules() {
        MainActivity home = loginToHome();
        RecyclerView grid = home.findViewById(R.id.rv_list);
        idleUntil("the module grid", () -> grid.getAdapter().getItemCount() == 6);

        // The event carries only a name, so the new place type must already be in the shared user
        // info when it is posted.
        Constant.userinfo.setPlaceType("9");
        post("modify_dpc_type");
        // With place type 9 the grid goes INVISIBLE, not GONE, which the condition checks exactly.
        idleUntil("the grid to hide", () -> grid.getVisibility() == View.INVISIBLE);
        // The unit's type is edited to one whose modules include the sales register.
        Constant.userinfo.setPlaceType("2");
        post("modify_dpc_type");
        // Both conditions are needed: visibility alone could pass before the four tiles for type 2
        // are bound.
        idleUntil("the new modules", () -> grid.getVisibility() == View.VISIBLE && grid.getAdapter().getItemCount() == 4);
        tapModule(home, "实名销售登记");
        assertEquals(ExceptionRegisterActivity.class.getName(), started(home).getComponent().getClassName());
    }

    @Test
    public void unitlessAccountIsAskedToCompleteItsUnit() {
        LoginActivity login = launch();
        typeLogin(login, NO_UNIT, PASSWORD);
        next(login, RegisterCompanyActivity.class);
        // The login leaves the shared user info with place id 0, which the home screen below works
        // from.
        assertEquals(0, Constant.userinfo.getPlaceId());

        // Built directly instead of through loginToHome, so home runs with the unit-less user info
        // left by the login above.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(home, R.id.ll_home_printing);
        AlertDialog dialog = null;
        // Keeps the last showing AlertDialog among all shown dialogs; if none is showing, dialog
        // stays null and the next line fails.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()) dialog = (AlertDialog) d;
        }
        assertEquals("请先完善单位信息", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // peek leaves the queue untouched, proving the tap only raised the prompt and started no
        // screen.
        assertNull(shadowOf(home).peekNextStartedActivity());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs main-looper work queued by the click before the started intent is read.
        idle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(RegisterCompanyActivity.class.getName(), intent.getComponent().getClassName());
        // 0 is only the fallback for a missing extra, so an intent without register_type fails
        // here.
        assertEquals(2, intent.getIntExtra("register_type", 0));
    }

    @Test
    public void updateIsOfferedOnlyForANewerVersionOpensTheDownloadAndAFailedCheckKeepsHome() throws Exception {
        MainActivity home = loginToHome();
        // The first check ends when getUpdateVersion reports 1.0; with that version no
        // UpdateDialog may be showing.
        idleUntil("the version check", () -> "1.0".equals(home.getUpdateVersion()));
        assertFalse(updateDialogShown());

        // Only the version field changes, to 1.0.1, so the next home screen sees a newer version
        // than 1.0.
        restartServerWith(data -> data.getAsJsonObject("version").addProperty("version", "1.0.1"));

        // A new instance runs its creation path again, and with it the version check against the
        // restarted server.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil("the update dialog", this::updateDialogShown);
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_confirm).performClick();
        Intent view = shadowOf(again).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The download address is the cached API host followed by /download.
        assertEquals(LoginCache.getInstance().get().getApi_host() + "/download", view.getDataString());
        assertFalse(dialog.isShowing());

        // Removing the version object makes the check fail; the screen must still stay open.
        restartServerWith(data -> data.remove("version"));
        MainActivity unchecked = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A fixed wait instead of idleUntil, since the test waits for the absence of finishing,
        // not for an event.
        idleAwhile();
        assertFalse(unchecked.isFinishing());
    }

    /**
     * Scans every shown dialog instead of only the latest, so an UpdateDialog counts even when
     * another dialog was shown after it.
     */
    private boolean updateDialogShown() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof UpdateDialog && d.isShowing()) return true;
        }
        return false;
    }

    /**
     * Sends the same FinishActivityEntity type the screen listens for, with the name as its only
     * content, on the default EventBus.
     */
    private static void post(String name) {
        FinishActivityEntity entity = new FinishActivityEntity();
        entity.setFinishName(name);
        EventBus.getDefault().post(entity);
    }


    /**
     * Pops the next started intent and fails with "nothing started" when a tap opened no screen.
     */
    private static Intent started(MainActivity home) {
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return intent;
    }
}
