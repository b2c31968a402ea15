/*
 * Runs sign-up and password reset against the backend that AppTest starts. Each flow types into
 * the form and taps the code button. It then waits until server.BackendData holds the code sent to
 * that phone, under "1" for sign-up and "2" for reset, types the code in and submits. Each flow
 * proves the new password by logging in through AccountRun.logIn. Reset is reached both from the
 * login screen and from settings.
 */
package com.garmeno.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.garmeno.AppDroid;
import com.garmeno.AppRun;
import com.garmeno.AppTest;
import com.garmeno.R;
import com.garmeno.ui.user.ForgetPasswordActivity;
import com.garmeno.ui.user.LoginActivity;
import com.garmeno.ui.user.RegisterActivity;
import com.garmeno.ui.user.SetActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

import server.BackendData;

/**
 * Register with the code the stand-in sent; reset the password from login and
 * from settings.
 */
public class AccountPasswordTest extends AppTest {

    @After
    public void tearDown() {
        AccountRun.loggedOut();
    }

    @Test
    public void registersWithTheSentCodeAndLogsIn() throws Exception {
        LoginActivity login = AccountRun.loginFromUserTab(AccountRun.home());
        AppRun.click(login, R.id.tv_right);
        RegisterActivity register = AppRun.started(login, RegisterActivity.class);
        // Eight random digits, zero padded, after 137 give an 11-digit phone that is unlikely to
        // be registered already in the backend data shared by every test.
        String phone = "137" + String.format("%08d", new Random().nextInt(100000000));
        type(register, R.id.et_phone, phone);
        AppRun.click(register, R.id.tv_code);
        // The code is sent asynchronously, so the test waits for it to appear in the backend's
        // data before reading it.
        assertTrue(AppRun.waitUntil(() -> BackendData.code(phone, "1") != null));
        type(register, R.id.et_code, BackendData.code(phone, "1"));
        type(register, R.id.et_password, "abc123");
        type(register, R.id.et_confirm_password, "abc123");
        AppRun.click(register, R.id.btn_submit);
        assertTrue(AppRun.waitUntil(register::isFinishing));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        // The new account is proved by logging in on the same login screen once registration has
        // finished.
        assertTrue(AccountRun.logIn(login, phone, "abc123"));
    }

    @Test
    public void resetsThePasswordFromLogin() throws Exception {
        String phone = AppRun.newCustomer().getPhone();
        AccountRun.loggedOut();
        LoginActivity login = AccountRun.loginFromUserTab(AccountRun.home());
        AppRun.click(login, R.id.tv1);
        reset(AppRun.started(login, ForgetPasswordActivity.class), phone, "abc456");

        assertTrue(AccountRun.logIn(login, phone, "abc456"));
    }

    @Test
    public void resetsThePasswordFromSettings() throws Exception {
        String phone = AppRun.newCustomer().getPhone();
        SetActivity settings = AccountRun.settings(AccountRun.home());
        AppRun.click(settings, R.id.linear_one);
        reset(AppRun.started(settings, ForgetPasswordActivity.class), phone, "abc789");

        // Clearing the user in memory and building a fresh LoginActivity makes the new password go
        // through a real login, not the session the settings screen ran under.
        AppDroid.getInstance().setUserInfoBean(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(AccountRun.logIn(login, phone, "abc789"));
    }

    /**
     * Used by both reset tests: it waits for the code under "2", submits, and checks the success
     * toast, with the screen finishing as proof the reset went through.
     */
    private static void reset(ForgetPasswordActivity forget, String phone, String password) throws Exception {
        type(forget, R.id.et_phone, phone);
        AppRun.click(forget, R.id.tv_code);
        assertTrue(AppRun.waitUntil(() -> BackendData.code(phone, "2") != null));
        type(forget, R.id.et_code, BackendData.code(phone, "2"));
        type(forget, R.id.et_password, password);
        AppRun.click(forget, R.id.btn_submit);
        assertTrue(AppRun.waitUntil(forget::isFinishing));
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}
