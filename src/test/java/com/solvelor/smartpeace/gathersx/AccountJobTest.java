/*
 * Drives the account screens end to end against the local server on port 9997 that AppTestCase
 * starts before each test. The tests cover login checks and remembered credentials, registering an
 * account with its place, password reset, and a verification-code reply that arrives after its
 * screen is destroyed. Each test starts at LoginActivity through launch and types into fields by
 * id. It taps with click, which first advances the clock 600 ms so the double-tap guard lets the
 * tap through. It follows screen changes with next, which waits for the started intent and builds
 * that activity. Outcomes are read from the latest toast, field text and the static Constant user
 * data, which AppTestCase clears before each test.
 */
package com.solvelor.smartpeace.gathersx;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.solvelor.smartpeace.gathersx.activity.LoginActivity;
import com.solvelor.smartpeace.gathersx.activity.MapActivity;
import com.solvelor.smartpeace.gathersx.activity.RegisterActivity;
import com.solvelor.smartpeace.gathersx.activity.RegisterCompanyActivity;
import com.solvelor.smartpeace.gathersx.activity.RegisterSuccessActivity;
import com.solvelor.smartpeace.gathersx.constant.Constant;
import com.solvelor.smartpeace.gathersx.entity.SimpleCoodinates;


import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, register an account with its place, reset the password. */
public class AccountJobTest extends AppTestCase {

    @Test
    public void loginRefusesEmptyFieldsShowsServerMessageAndRemembersLastLogin() {
        LoginActivity login = launch();
        typeLogin(login, "", PASSWORD);
        // The empty-field checks run on the client, so the toast is read right after the click
        // without waiting for a reply.
        assertEquals("请输入账号", lastToast());
        typeLogin(login, ONE_UNIT, "");
        assertEquals("请输入密码", lastToast());
        // Idling afterwards shows that neither refused attempt reached login: no unit list was
        // stored and no screen was started.
        idle();
        assertNull(Constant.userList);
        assertNull(shadowOf(login).peekNextStartedActivity());

        // A wrong password is refused by the server, so the test waits for its message instead of
        // reading the toast at once.
        typeLogin(login, ONE_UNIT, "000000");
        waitToast("密码错误");
        typeLogin(login, ONE_UNIT, PASSWORD);
        next(login, MainActivity.class);

        // A second launch shows the fields filled from the last successful login, which next has
        // already seen through to home.
        LoginActivity again = launch();
        assertEquals(ONE_UNIT, text(again, R.id.et_name));
        assertEquals(PASSWORD, text(again, R.id.et_password));
    }

    @Test
    public void registerAccountThenPlaceReturnsToLoginAndTheAccountLogsIn() throws Exception {
        LoginActivity login = launch();
        click(login, R.id.tv_register);
        RegisterActivity register = next(login, RegisterActivity.class);
        // RegisterActivity serves both registration and reset; the button label tells which mode
        // the register link opened.
        assertEquals("注册", text(register, R.id.btn_register));

        click(register, R.id.tv_code);
        assertEquals("手机号码不能为空", lastToast());
        // A seven-digit number fails the format check, so no code request is sent.
        type(register, R.id.et_phone, "1380000");
        click(register, R.id.tv_code);
        assertEquals("请输入正确的手机号码", lastToast());
        String phone = "13800000009";
        type(register, R.id.et_phone, phone);
        click(register, R.id.tv_code);
        waitToast("获取验证码成功");
        // Once the code is sent, the code button is disabled and counts down; the 59-second label
        // shows the timer has ticked once on the looper.
        assertFalse(register.findViewById(R.id.tv_code).isEnabled());
        idleUntil("the countdown", () -> text(register, R.id.tv_code).equals("剩余 59 秒"));

        click(register, R.id.btn_register);
        assertEquals("请输入验证码", lastToast());
        // The code the server last issued for this phone is typed in, so the following checks fail
        // only on the password fields.
        type(register, R.id.et_code, server.lastCode(phone));
        click(register, R.id.btn_register);
        assertEquals("请输入密码", lastToast());
        type(register, R.id.et_password, "abc123");
        click(register, R.id.btn_register);
        assertEquals("请输入确认密码", lastToast());
        // A confirmation that differs by one character exercises the mismatch check.
        type(register, R.id.et_config_password, "abc124");
        click(register, R.id.btn_register);
        assertEquals("两次输入密码不一致", lastToast());
        type(register, R.id.et_config_password, "abc123");
        click(register, R.id.btn_register);

        // With every check passed, registration opens the place form.
        RegisterCompanyActivity company = next(register, RegisterCompanyActivity.class);
        fillPlace(company);
        click(company, R.id.btn_sumbit);
        RegisterSuccessActivity success = next(company, RegisterSuccessActivity.class);
        // The place form finishes itself when it opens the success screen.
        assertTrue(company.isFinishing());

        // Confirming on the success screen finishes the register screen still on the stack and
        // returns to login.
        click(success, R.id.btn_config);
        assertTrue(register.isFinishing());
        LoginActivity back = next(success, LoginActivity.class);
        typeLogin(back, phone, "abc123");
        MainActivity home = next(back, MainActivity.class);
        // The new account logs straight in to home, with the place name typed in fillPlace and a
        // positive place id from the server.
        assertEquals("晋祠路打字复印", Constant.userinfo.getStaffPlaceName());
        assertTrue(Constant.userinfo.getPlaceId() > 0);
    }

    /** Fills the place form of a new account: type, door photo, name, map address, legal person, police units. */
    private static void fillPlace(RegisterCompanyActivity company) throws Exception {
        click(company, R.id.rl_dept_type);
        // pick waits for the DialogFragment tagged DeptType to show its list, then taps row 0.
        pick(company, "DeptType", 0);
        click(company, R.id.iv_door);
        takePhoto(company);
        // The door label becomes visible only after the upload, so the loop polls in real time.
        idleUntil("the door photo upload", () -> company.findViewById(R.id.tv_door).getVisibility() == View.VISIBLE);
        type(company, R.id.et_real_name, "晋祠路打字复印");
        click(company, R.id.btn_address_choose);
        answer(company, MapActivity.class, new Intent()
                .putExtra("addr", "太原市晋源区晋祠路1号").putExtra("latlng", new SimpleCoodinates(37.7, 112.5)));
        // Empties the recorded started intents, so that only starts made after this point remain
        // for next to inspect.
        while (shadowOf(company).getNextStartedActivity() != null) {
            // the camera and the map were answered above
        }
        type(company, R.id.et_represent_name, "赵新");
        type(company, R.id.et_represent_idcard, "140110199001011234");
        type(company, R.id.et_represent_phone, "13800000009");
        click(company, R.id.rl_city_department);
        pick(company, "firstDep", 0);
        click(company, R.id.rl_branch_department);
        pick(company, "secondDep", 0);
        click(company, R.id.rl_police_station);
        pick(company, "thirdDep", 0);
        // Taking row 0 of each of the three cascading unit lists ends at a known police station
        // from the seed data.
        assertEquals("坞城派出所", text(company, R.id.tv_police_station));
    }

    @Test
    public void resetPasswordFromLoginKeepsTheNewPassword() {
        LoginActivity login = launch();
        click(login, R.id.tv_forget);
        RegisterActivity reset = next(login, RegisterActivity.class);
        // Opened from the forget link, the same screen is in reset mode and asks for no place
        // afterwards.
        assertEquals("重置密码", text(reset, R.id.btn_register));
        type(reset, R.id.et_phone, ONE_UNIT);
        click(reset, R.id.tv_code);
        waitToast("获取验证码成功");
        type(reset, R.id.et_code, server.lastCode(ONE_UNIT));
        type(reset, R.id.et_password, "654321");
        type(reset, R.id.et_config_password, "654321");
        click(reset, R.id.btn_register);
        waitToast("修改密码成功");
        // A successful reset finishes the screen, leaving the login screen from launch, which is
        // reused below.
        assertTrue(reset.isFinishing());

        // The old password is now refused, which shows the server kept the change.
        typeLogin(login, ONE_UNIT, PASSWORD);
        waitToast("密码错误");
        typeLogin(login, ONE_UNIT, "654321");
        next(login, MainActivity.class);
    }

    @Test
    public void codeThatArrivesAfterTheScreenIsLeftIsDropped() throws Exception {
        LoginActivity login = launch();
        click(login, R.id.tv_forget);
        // nextController keeps the controller so the test can take the screen down itself.
        ActivityController<RegisterActivity> reset = nextController(login, RegisterActivity.class);
        type(reset.get(), R.id.et_phone, ONE_UNIT);
        // The clock is advanced by hand instead of through click, so the double-tap guard passes
        // but nothing is idled after the tap. The reply therefore cannot be handled before the
        // screen is destroyed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        reset.get().findViewById(R.id.tv_code).performClick();
        reset.pause().stop().destroy();
        idleAwhile();
        // After a second of looper time the success toast must still be absent, so a reply
        // arriving after destroy is not acted on.
        assertNotEquals("获取验证码成功", lastToast());
    }
}
