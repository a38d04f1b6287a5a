/*
 * Checks start-up and login for the two kinds of seeded account. launch waits until the
 * configuration from the server is cached in LoginCache, and its API host must point at the local
 * server on port 9997. A one-unit account goes straight to home, which shows the staff name and a
 * six-module grid. A two-unit account first lists its units in ChooseDeptActivity, and home then
 * shows the staff name of the row tapped.
 */
package com.solvelor.smartpeace.gathersx;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.solvelor.smartpeace.gathersx.activity.ChooseDeptActivity;
import com.solvelor.smartpeace.gathersx.activity.LoginActivity;
import com.solvelor.smartpeace.gathersx.cache.LoginCache;
import com.solvelor.smartpeace.gathersx.constant.Constant;
import com.solvelor.smartpeace.gathersx.entity.LoginInfo;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app starts at its launcher, takes its configuration from the server and logs in. */
public class AppStartTest extends AppTestCase {

    @Test
    public void oneUnitAccountReachesHomeWithNameAndModules() {
        LoginActivity login = launch();
        LoginInfo config = LoginCache.getInstance().get();
        assertTrue(config.getApi_host().startsWith("http://127.0.0.1:9997/"));

        typeLogin(login, ONE_UNIT, PASSWORD);
        MainActivity home = next(login, MainActivity.class);

        assertEquals("张明", text(home, R.id.tv_name));
        RecyclerView grid = home.findViewById(R.id.rv_list);
        // The grid fills after the reply arrives, so its count is polled instead of read once.
        idleUntil("the module grid", () -> grid.getAdapter().getItemCount() == 6);
        assertTrue(login.isFinishing());
    }

    @Test
    public void twoUnitAccountPicksItsUnitFirst() {
        LoginActivity login = launch();
        typeLogin(login, TWO_UNITS, PASSWORD);
        ChooseDeptActivity choose = next(login, ChooseDeptActivity.class);
        assertEquals(2, Constant.userList.size());

        RecyclerView units = choose.findViewById(R.id.rv_list);
        idleUntil("the unit list", () -> units.getChildCount() == 2);
        // Tapping the second row must carry through: home shows the name from the second entry of
        // Constant.userList.
        units.getChildAt(1).performClick();
        idle();

        MainActivity home = next(choose, MainActivity.class);
        assertEquals(Constant.userList.get(1).getStaffRealname(), ((TextView) home.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(login.isFinishing());
    }
}
