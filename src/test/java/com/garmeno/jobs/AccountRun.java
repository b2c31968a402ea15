package com.garmeno.jobs;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.garmeno.AppDroid;
import com.garmeno.AppRun;
import com.garmeno.R;
import com.garmeno.greendao.operation.UserbeanOperation;
import com.garmeno.logic.user.model.UserInfoBean;
import com.garmeno.ui.home.HomeActivity;
import com.garmeno.ui.user.LoginActivity;
import com.garmeno.ui.user.SetActivity;
import com.garmeno.ui.user.UserFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * What the account tests share: a logged-out start, the app's start, the user tab, the settings,
 * logging in and a logged-in customer.
 */
final class AccountRun {

    private AccountRun() {
    }

    /**
     * No user in the session nor in the greenDAO store (which lives as long as the test JVM, so a
     * stored user would be restored by the next test's start).
     */
    static void loggedOut() {
        AppDroid.getInstance().setUserInfoBean(null);
        for (UserInfoBean user : UserbeanOperation.getInstance().queryUserList()) {
            UserbeanOperation.getInstance().deleteUser(user);
        }
    }

    static HomeActivity home() {
        return start().get();
    }

    /**
     * The app's start from its launcher.
     */
    static ActivityController<HomeActivity> start() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, AppRun.launcher()).setup().visible();
        AppRun.waitUntil(() -> true);
        return home;
    }

    /**
     * The user tab of a logged-out app opens the login screen.
     */
    static LoginActivity loginFromUserTab(HomeActivity home) {
        userTab(home);
        return AppRun.started(home, LoginActivity.class);
    }

    /**
     * Opens the user tab (the bottom bar's fourth entry); returns the tab's view.
     */
    static View userTab(HomeActivity home) {
        home.findViewById(R.id.ll_buttom).findViewById(R.id.linear_four).performClick();
        AppRun.waitUntil(() -> true);
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UserFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no user tab");
    }

    /**
     * A logged-in app's settings, reached through the user tab.
     */
    static SetActivity settings(HomeActivity home) {
        userTab(home).findViewById(R.id.linear_five).performClick();
        return AppRun.started(home, SetActivity.class);
    }

    /**
     * Types phone and password into the login screen and logs in; true when it closed logged in.
     */
    static boolean logIn(LoginActivity login, String phone, String password) {
        ((TextView) login.findViewById(R.id.username)).setText(phone);
        ((TextView) login.findViewById(R.id.password)).setText(password);
        AppRun.click(login, R.id.btn_login);
        return AppRun.waitUntil(login::isFinishing) && phone.equals(AppDroid.getInstance().getUserInfoBean().getPhone());
    }

    /**
     * A customer of the stand-in logged in as LoginActivity leaves it: in the session and stored.
     */
    static UserInfoBean loggedIn() {
        UserInfoBean user = AppRun.newCustomer();
        UserbeanOperation.getInstance().insertUser(user);
        return user;
    }
}
