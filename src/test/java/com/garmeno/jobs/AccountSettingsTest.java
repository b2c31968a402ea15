/*
 * Runs the settings screen reached from a logged-in user tab: the version, the image-cache size
 * and its clearing, the agreement page, the push-notice switch, the about screen, feedback and
 * logging out. setUp stores a customer before each test, and tearDown removes it. The cache test
 * resets Glide's singletons by reflection and plants a file, so the size shown can be compared
 * with the folder's real contents. The agreement URL is also fetched with OkHttp to show the
 * backend serves it, and the feedback is read back through BackendData.
 */
package com.garmeno.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.text.format.Formatter;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.garmeno.AppDroid;
import com.garmeno.AppRun;
import com.garmeno.AppTest;
import com.garmeno.R;
import com.garmeno.greendao.operation.UserbeanOperation;
import com.garmeno.logic.user.model.UserInfoBean;
import com.garmeno.ui.home.HomeActivity;
import com.garmeno.ui.user.AboutUsActivity;
import com.garmeno.ui.user.AdviceActivity;
import com.garmeno.ui.user.LoginActivity;
import com.garmeno.ui.user.MessageNoticeSetActivity;
import com.garmeno.ui.user.SetActivity;
import com.garmeno.ui.user.UserProtocolActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import server.BackendData;

/**
 * The settings screen's cache, agreement, push settings, about, feedback, log out
 * and version.
 */
public class AccountSettingsTest extends AppTest {

    /**
     * The customer stored by setUp; the feedback test looks up the stored text by its id.
     */
    private UserInfoBean user;

    @Before
    public void setUp() throws Exception {
        user = AccountRun.loggedIn();
    }

    @After
    public void tearDown() {
        AccountRun.loggedOut();
    }

    @Test
    public void showsTheVersionAndClearsTheImageCache() throws Exception {
        // Glide and its disk cache are singletons that outlive a test, and with them the cache
        // folder of the test that made them; each test has a folder of its own
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        // Glide's tearDown is a private static method, so it is made accessible and invoked with a
        // null receiver.
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        Field diskCache = DiskLruCacheWrapper.class.getDeclaredField("wrapper");
        diskCache.setAccessible(true);
        // Clearing the static disk-cache wrapper makes the next Glide build a cache on this test's
        // cache folder.
        diskCache.set(null, null);
        // The folder name is Glide's default disk-cache directory under the app's cache dir, which
        // the settings screen measures.
        File cache = new File(AppDroid.getInstance().getCacheDir(), "image_manager_disk_cache");
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "cached.0"))) {
            // 20000 zero bytes make the cache non-empty before the app shows any picture, so
            // clearing has something to remove.
            out.write(new byte[20000]);
        }
        HomeActivity home = AccountRun.home();
        AccountRun.userTab(home);
        // the pictures the app has shown so far are in the cache
        long[] last = {-1};
        assertTrue(AppRun.waitUntil(() -> {
            Thread.sleep(300);
            return last[0] == (last[0] = size(cache));
        }));
        SetActivity settings = AccountRun.settings(home);
        assertEquals("1.0", text(settings, R.id.tv_version_information));
        // The screen computes the size in the background, so the test waits until the text equals
        // the formatted size of the folder now.
        assertTrue(AppRun.waitUntil(() -> Formatter.formatFileSize(settings, size(cache)).equals(text(settings, R.id.tv_cache_size))));

        AppRun.click(settings, R.id.linear_three);
        // Formatted by the same Formatter rather than hard-coded, so the expected zero text
        // follows the locale's units.
        String empty = Formatter.formatFileSize(settings, 0);
        assertTrue(AppRun.waitUntil(() -> {
            // Each poll advances the main looper by 100 ms, so posted or delayed work from the
            // clearing, such as the refresh of the size, gets to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return empty.equals(text(settings, R.id.tv_cache_size));
        }));
        assertEquals(0, size(cache));
        // The dialog shown while clearing must have been closed once the size reads zero.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void opensTheAgreementPushSettingsAndAbout() throws Exception {
        SetActivity settings = AccountRun.settings(AccountRun.home());
        AppRun.click(settings, R.id.linear_four);
        UserProtocolActivity agreement = AppRun.started(settings, UserProtocolActivity.class);
        String page = shadowOf((WebView) agreement.findViewById(R.id.webView)).getLastLoadedUrl();
        // The agreement page is loaded from the backend address the app is configured with.
        assertEquals(AppRun.address() + "/wechat/my/policy_no_title", page);
        try (Response served = new OkHttpClient().newCall(new Request.Builder().url(page).build()).execute()) {
            // Fetching the same URL over HTTP shows the page exists on the backend, since
            // Robolectric's WebView does not render it.
            assertTrue(served.body().string().contains("<h2>用户协议</h2>"));
        }

        AppRun.click(settings, R.id.linear_two);
        SwitchCompat notice = AppRun.started(settings, MessageNoticeSetActivity.class).findViewById(R.id.switch_notice);
        // Notices start switched on for a new customer.
        assertTrue(notice.isChecked());
        notice.performClick();
        AppRun.click(settings, R.id.linear_two);
        // Reopening the screen shows the switch off, so the toggle was kept and not only changed
        // on the view.
        assertFalse(((SwitchCompat) AppRun.started(settings, MessageNoticeSetActivity.class).findViewById(R.id.switch_notice)).isChecked());

        AppRun.click(settings, R.id.linear_six);
        assertEquals("版本 1.0", text(AppRun.started(settings, AboutUsActivity.class), R.id.tv_version));
    }

    @Test
    public void sendsFeedbackButNotAnEmptyOne() throws Exception {
        SetActivity settings = AccountRun.settings(AccountRun.home());
        AppRun.click(settings, R.id.linear_seven);
        AdviceActivity advice = AppRun.started(settings, AdviceActivity.class);
        AppRun.click(advice, R.id.btn_submit);
        // An empty submission is refused with a toast, and the screen stays open.
        assertEquals("请输入您的意见", ShadowToast.getTextOfLatestToast());

        ((EditText) ((ViewGroup) advice.findViewById(R.id.et_advice)).getChildAt(0)).setText("预约时段能再多一些");
        AppRun.click(advice, R.id.btn_submit);
        assertTrue(AppRun.waitUntil(advice::isFinishing));
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // BackendData returns what the backend stored as this user's feedback.
        assertEquals("预约时段能再多一些", BackendData.feedback(user.getId()));
    }

    @Test
    public void logsOutToTheLoginScreen() {
        SetActivity settings = AccountRun.settings(AccountRun.home());
        AppRun.click(settings, R.id.linear_eight);
        assertTrue(AppRun.dialogTexts().contains("确认退出？"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitUntil(() -> true);

        // Logging out must clear both the session user and the greenDAO-stored one; otherwise the
        // next start would restore it.
        assertNull(AppDroid.getInstance().getUserInfoBean());
        assertNull(UserbeanOperation.getInstance().getUser());
        assertTrue(settings.isFinishing());
        LoginActivity login = AppRun.started(settings, LoginActivity.class);
        // The default 1 differs from the expected 3, so a missing flag extra fails the check.
        assertEquals(3, login.getIntent().getIntExtra("flag", 1));
    }

    /**
     * Sums the lengths of the folder's direct entries; the folder must exist, since listFiles
     * returns null for a missing one.
     */
    private static long size(File dir) {
        long size = 0;
        for (File file : dir.listFiles()) {
            size += file.length();
        }
        return size;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
