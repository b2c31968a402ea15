/*
 * Runs the login screens against the backend that AppTest starts. One test takes a new customer
 * through the form's empty-field and wrong-password checks, logs in from the user tab, and then
 * reads the stored user back when home starts with no user in memory. The other test leaves login
 * through tv2 and lands on the home tab. AccountRun helpers open the screens.
 */
package com.garmeno.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.garmeno.AppDroid;
import com.garmeno.AppRun;
import com.garmeno.AppTest;
import com.garmeno.R;
import com.garmeno.greendao.operation.UserbeanOperation;
import com.garmeno.logic.user.model.UserInfoBean;
import com.garmeno.ui.home.HomeActivity;
import com.garmeno.ui.user.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Log in from the user tab, the stored user at the next start, "look around".
 */
public class AccountLoginTest extends AppTest {

    @After
    public void tearDown() {
        // The logged-in user is held in app-wide state and in the database, so it is cleared after
        // every test.
        AccountRun.loggedOut();
    }

    @Test
    public void logsInFromTheUserTabAndIsRestoredAtTheNextStart() throws Exception {
        String phone = AppRun.newCustomer().getPhone();
        AccountRun.loggedOut();
        HomeActivity home = AccountRun.home();
        LoginActivity login = AccountRun.loginFromUserTab(home);

        AppRun.click(login, R.id.btn_login);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((TextView) login.findViewById(R.id.username)).setText(phone);
        AppRun.click(login, R.id.btn_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        ((TextView) login.findViewById(R.id.password)).setText("654321");
        AppRun.click(login, R.id.btn_login);
        // The backend rejects the wrong password, the rejection is shown in a dialog, and the app
        // sets no user.
        assertTrue(AppRun.waitUntil(() -> AppRun.dialogTexts().contains("账号或密码错误")));
        assertNull(AppDroid.getInstance().getUserInfoBean());

        ((TextView) login.findViewById(R.id.password)).setText(AppRun.SEED_PASSWORD);
        AppRun.click(login, R.id.btn_login);
        assertTrue(AppRun.waitUntil(login::isFinishing));
        assertEquals(phone, UserbeanOperation.getInstance().getUser().getPhone());
        // The stored user keeps the phone but has no password.
        assertNull(UserbeanOperation.getInstance().getUser().getPassword());
        // Passes login's result back to home, as returning from the activity would, before home
        // shows the user's name.
        AppRun.returnResult(home, login);
        final TextView name = home.findViewById(R.id.tv_name);
        // The name shown is 用户 followed by the phone from index 7 onward.
        assertTrue(AppRun.waitUntil(() -> ("用户" + phone.substring(7)).equals(name.getText().toString())));

        // the next start: only the database knows the user
        AppDroid.getInstance().setUserInfoBean(null);
        HomeActivity again = AccountRun.home();
        UserInfoBean restored = AppDroid.getInstance().getUserInfoBean();
        assertNotNull(restored);
        assertEquals(phone, restored.getPhone());
        final TextView againName = AccountRun.userTab(again).findViewById(R.id.tv_name);
        assertTrue(AppRun.waitUntil(() -> ("用户" + phone.substring(7)).equals(againName.getText().toString())));
    }

    @Test
    public void lookAroundReturnsToTheHomeTab() {
        HomeActivity home = AccountRun.home();
        LoginActivity login = AccountRun.loginFromUserTab(home);
        // The user tab is on screen while login is opened from it.
        assertTrue(home.findViewById(R.id.tv_name).isShown());

        AppRun.click(login, R.id.tv2);
        assertTrue(login.isFinishing());
        AppRun.returnResult(home, login);
        // After tv2, home is back on its home tab: the user tab's name view is no longer found,
        // the hot list is shown, and there is still no user.
        assertNull(home.findViewById(R.id.tv_name));
        assertTrue(home.findViewById(R.id.recyclerviewHotPro).isShown());
        assertNull(AppDroid.getInstance().getUserInfoBean());
    }
}
