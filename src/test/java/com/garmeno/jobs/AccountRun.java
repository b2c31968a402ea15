package com.garmeno.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the account tests share: a logged-out start, the app's start, a screen that an activity
 * started and the result handed back to it.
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
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.garmeno");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, launch).setup().visible();
        AppRun.waitUntil(() -> true);
        return home;
    }

    /**
     * The user tab of a logged-out app opens the login screen.
     */
    static LoginActivity loginFromUserTab(HomeActivity home) {
        userTab(home);
        return started(home, LoginActivity.class);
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
        return started(home, SetActivity.class);
    }

    /**
     * Types phone and password into the login screen and logs in; true when it closed logged in.
     */
    static boolean logIn(LoginActivity login, String phone, String password) {
        ((TextView) login.findViewById(R.id.username)).setText(phone);
        ((TextView) login.findViewById(R.id.password)).setText(password);
        click(login, R.id.btn_login);
        return AppRun.waitUntil(login::isFinishing) && phone.equals(AppDroid.getInstance().getUserInfoBean().getPhone());
    }

    /**
     * The verification code the stand-in sent to phone for operationType (1 register, 2 password).
     */
    static String code(String phone, String operationType) throws IOException {
        return AppRun.debug("/debug/code?phone=" + phone + "&operationType=" + operationType);
    }

    /**
     * Builds the activity of class cls that from starts next (other started ones are skipped).
     */
    static <T extends Activity> T started(Activity from, Class<T> cls) {
        Intent intent = next(from, i -> i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName()));
        T activity = Robolectric.buildActivity(cls, intent).setup().visible().get();
        AppRun.waitUntil(() -> true);
        return activity;
    }

    /**
     * The next intent that from starts and that wanted accepts, waiting for it while the main
     * looper runs.
     */
    static Intent next(Activity from, Predicate<Intent> wanted) {
        final Intent[] found = new Intent[1];
        ShadowActivity shadow = shadowOf(from);
        AppRun.waitUntil(() -> {
            Intent intent;
            while ((intent = shadow.getNextStartedActivity()) != null) {
                if (wanted.test(intent)) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        if (found[0] == null) {
            throw new AssertionError("not started");
        }
        return found[0];
    }

    /**
     * The texts the latest dialog shows (none when no dialog was shown).
     */
    static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? new ArrayList<String>() : AppRun.texts(dialog.getWindow().getDecorView());
    }

    /**
     * A customer of the stand-in logged in as LoginActivity leaves it: in the session and stored.
     */
    static UserInfoBean loggedIn() throws IOException {
        UserInfoBean user = AppRun.newCustomer();
        UserbeanOperation.getInstance().insertUser(user);
        return user;
    }

    /**
     * Clicks the view and runs the main looper (ButterKnife's click listeners take the next click
     * only after that).
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppRun.waitUntil(() -> true);
    }

    /**
     * Hands the result of the finished activity back to the one that started it for a result.
     */
    static void returnResult(Activity to, Activity finished) {
        ShadowActivity shadow = shadowOf(finished);
        shadowOf(to).receiveResult(finished.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        AppRun.waitUntil(() -> true);
    }
}
