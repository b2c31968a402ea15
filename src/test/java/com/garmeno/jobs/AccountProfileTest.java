/*
 * Drives a logged-in customer through the home screen's user tab with Robolectric. The header must
 * show the stored name, and the customer-service row must ask for the call permission before
 * placing a confirmed ACTION_CALL. The avatar opens the profile editor, where the test changes the
 * name and introduction, gets a signature back from its own screen, and sends a generated JPEG
 * through the album pick and clip screens before saving. Pausing and resuming the home activity
 * makes the tab reload, after which both the header and the greenDAO-stored user must carry the
 * edits.
 */
package com.garmeno.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garmeno.AppRun;
import com.garmeno.AppTest;
import com.garmeno.R;
import com.garmeno.greendao.operation.UserbeanOperation;
import com.garmeno.logic.user.model.UserInfoBean;
import com.garmeno.ui.home.HomeActivity;
import com.garmeno.ui.user.ClipActivity;
import com.garmeno.ui.user.PerfectUserActivity;
import com.garmeno.ui.user.SignatureActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * The user tab's header and its customer-service call; editing the profile
 * (name, introduction, signature, a picked and clipped avatar) and saving it to the stand-in.
 */
public class AccountProfileTest extends AppTest {

    /**
     * Runs after every test, even a failed one, so a user stored here is not restored when the
     * next test starts the app.
     */
    @After
    public void tearDown() {
        AccountRun.loggedOut();
    }

    @Test
    public void editsTheProfileAndTheHeaderShowsIt() throws Exception {
        // The customer is stored before the home screen starts, so the user tab opens with a
        // header rather than the login screen.
        UserInfoBean user = AccountRun.loggedIn();
        // Storage and camera are granted in advance, so no request for them is pending when the
        // profile screen reads the picked picture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(HomeRun.PERMISSIONS); // else home's own request is still open
        // The controller is kept, not just the activity, so the home screen can be paused and
        // resumed later to make the tab reload.
        ActivityController<HomeActivity> controller = AccountRun.start();
        HomeActivity home = controller.get();
        View tab = AccountRun.userTab(home);
        // Held as a final local so the wait after the reload reads this same header view.
        final TextView name = tab.findViewById(R.id.tv_name);
        assertEquals(user.getName(), name.getText().toString());

        // calling customer service asks for CALL_PHONE; once allowed, a confirmed call is placed
        AppRun.click(tab.findViewById(R.id.linear_four));
        // CALL_PHONE is not yet granted, so the click only records a request; its code and
        // permissions are replayed below as if the user had allowed it.
        PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        // Granted before the result is delivered, so the app's permission state agrees with the
        // reported grant.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(AppRun.dialogTexts().contains("确认呼叫客服（0512-55501234）吗？"));
        AppRun.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The call is checked through the started intent's data, since Robolectric does not
        // actually dial.
        assertEquals("tel:0512-55501234", AppRun.startedIntent(home, i -> Intent.ACTION_CALL.equals(i.getAction())).getDataString());

        tab.findViewById(R.id.iv_customer_header).performClick();
        PerfectUserActivity profile = AppRun.started(home, PerfectUserActivity.class);
        final TextView etName = profile.findViewById(R.id.et_two);
        // The editor fills its fields asynchronously; typing before the name has arrived could be
        // overwritten by the loaded value.
        assertTrue(AppRun.waitUntil(() -> user.getName().equals(etName.getText().toString())));
        assertEquals(user.getPhone(), ((TextView) profile.findViewById(R.id.tv_three)).getText().toString());
        etName.setText("小雅");
        ((TextView) profile.findViewById(R.id.et_brief)).setText("喜欢瑜伽");

        AppRun.click(profile, R.id.linear_five);
        SignatureActivity signature = AppRun.started(profile, SignatureActivity.class);
        ((TextView) signature.findViewById(R.id.et_signature)).setText("每天都美美的");
        AppRun.click(signature, R.id.tv_right);
        // Hands the signature screen's result back to the profile screen, which then shows the new
        // signature.
        AppRun.returnResult(profile, signature);
        assertEquals("每天都美美的", ((TextView) profile.findViewById(R.id.tv_signature)).getText().toString());

        // the avatar: a picture picked from the album, then clipped
        AppRun.click(profile, R.id.linear_one);
        ListView sources = ShadowDialog.getLatestDialog().findViewById(android.support.v7.appcompat.R.id.select_dialog_listview);
        // Position 1 of the source dialog's list is the album choice, as the next line's
        // ACTION_GET_CONTENT check requires.
        sources.performItemClick(null, 1, 1);
        Intent pick = AppRun.startedIntent(profile, i -> Intent.ACTION_GET_CONTENT.equals(i.getAction()));
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        // An 800x600 JPEG with a filled 400x300 rectangle gives the clip screen a real, decodable
        // picture rather than an empty file.
        BufferedImage image = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
        image.getGraphics().fillRect(100, 100, 400, 300);
        ImageIO.write(image, "jpg", picture);
        // Answers the pick intent with the file's URI, as a gallery app would.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ClipActivity clip = AppRun.started(profile, ClipActivity.class);
        AppRun.click(clip, R.id.tv_right);
        // The clip screen finishes asynchronously after its confirm, so its result is returned
        // only once it is closing.
        assertTrue(AppRun.waitUntil(clip::isFinishing));
        AppRun.returnResult(profile, clip);

        // The title bar's right action saves the whole profile; the toast and the screen closing
        // show the save went through.
        AppRun.click(profile, R.id.tv_right);
        assertTrue(AppRun.waitUntil(profile::isFinishing));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // back on the user tab, which reloads the profile from the stand-in
        controller.pause().resume();
        assertTrue(AppRun.waitUntil(() -> "小雅".equals(name.getText().toString())));
        UserInfoBean stored = UserbeanOperation.getInstance().getUser();
        assertEquals("每天都美美的", stored.getSignature());
        assertEquals("喜欢瑜伽", stored.getIntroduce());
        // The header path the backend returns must be under the upload folder, showing the avatar
        // was uploaded; the message shows the actual path on failure.
        assertTrue(stored.getHeader(), stored.getHeader().startsWith("/upload/header/"));
    }
}
