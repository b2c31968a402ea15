/*
 * Robolectric tests of reviewing a served order. setUp books an order for a new customer, sets it
 * to state "2" in the backend, opens the 待评价 list and taps the row's tv_two button to reach the
 * review screen. One test rates four bars by synthetic touches, writes text, taps select_view,
 * picks photos through the image selector and removes two. It then checks the stored review and
 * the order's new state. The other test checks that a review without text is refused.
 */
package com.garmeno.jobs;

import static com.garmeno.AppRun.click;
import static com.garmeno.AppRun.order;
import static com.garmeno.jobs.OrderListTest.book;
import static com.garmeno.jobs.OrderListTest.delivered;
import static com.garmeno.jobs.OrderListTest.firstOrder;
import static com.garmeno.jobs.OrderListTest.frames;
import static com.garmeno.jobs.OrderListTest.open;
import static com.garmeno.jobs.OrderListTest.orderList;
import static com.garmeno.jobs.OrderListTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.garmeno.AppRun;
import com.garmeno.AppTest;
import com.garmeno.R;
import com.garmeno.logic.staff.bean.EvaluteBean;
import com.garmeno.logic.staff.logic.StaffLogic;
import com.garmeno.logic.user.model.UserInfoBean;
import com.garmeno.ui.user.order.EvalutaActivity;
import com.garmeno.ui.user.order.ViewImageActivity;
import com.zfdang.multiple_images_selector.ImagesSelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import server.BackendData;

/** Reviewing a served order from the 待评价 list, with photos from the image selector. */
public class OrderEvaluateTest extends AppTest {

    private UserInfoBean user;
    private String orderNo;
    /**
     * Kept so a test can check afterwards that a posted review takes the order out of this list.
     */
    private Activity list;
    private Activity review;

    @Before
    public void setUp() throws Exception {
        user = AppRun.newCustomer();
        orderNo = book(user);
        BackendData.setOrderState(orderNo, "2");
        list = orderList("2");
        review = open(list, firstOrder(list).findViewById(R.id.tv_two), EvalutaActivity.class);
    }

    @Test
    public void reviewWithRatingsTextAnonymityAndPhotosIsStored() throws Exception {
        // The project bar rated 4 is described as 很满意.
        rate(R.id.ratingbar_project, 4);
        assertEquals("很满意", AppRun.texts(review.findViewById(R.id.star_describe)).get(0));
        rate(R.id.ratingbar_major, 5);
        rate(R.id.ratingbar_service, 5);
        rate(R.id.ratingbar_communicate, 4);
        ((EditText) review.findViewById(R.id.et_evaluate)).setText("手法专业，环境干净 " + orderNo);
        // select_view is tapped once before posting; the stored review then has an empty customer
        // name.
        click(review.findViewById(R.id.select_view));

        // three photos picked in the image selector
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Each picked photo is a row of this grid, followed by the add tile.
        RecyclerView photos = review.findViewById(R.id.recycler_add_picture);
        // With no photos yet, row 0 is the add tile; tapping it opens a dialog of picture sources.
        click(row(photos, 0).findViewById(R.id.iv_add_picture));
        ListView sources = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Source 1 starts the image selector for a result.
        sources.performItemClick(sources.getChildAt(1), 1, 1);
        ShadowActivity.IntentForResult selector = shadowOf(review).getNextStartedActivityForResult();
        assertEquals(ImagesSelectorActivity.class.getName(), selector.intent.getComponent().getClassName());
        // Fakes the selector's answer: an OK result whose selector_results extra lists three PNG
        // paths written by pictures.
        shadowOf(review).receiveResult(selector.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selector_results", pictures(3)));
        // isLoadFinsh is private, so it is read by reflection to tell when the screen has finished
        // with the picked photos.
        Field loaded = EvalutaActivity.class.getDeclaredField("isLoadFinsh");
        loaded.setAccessible(true);
        // 4 rows = 3 photos + the add tile, which is why row 3 is tapped next.
        assertTrue(frames(() -> photos.getChildCount() == 4 && loaded.getBoolean(review))); // shown and compressed
        // the selector a second time: it returns the whole selection, which the screen shows anew
        click(row(photos, 3).findViewById(R.id.iv_add_picture));
        sources = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        sources.performItemClick(sources.getChildAt(1), 1, 1);
        // The selector returns the whole selection, so the same three paths must again give 4
        // rows, not 7.
        shadowOf(review).receiveResult(shadowOf(review).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selector_results", pictures(3)));
        assertTrue(frames(() -> photos.getChildCount() == 4 && loaded.getBoolean(review)));

        // the second photo previewed and deleted
        click(photos.getChildAt(1).findViewById(R.id.iv_add_picture));
        // Tapping a photo itself, not its delete icon, starts the viewer for a result.
        Intent preview = shadowOf(review).getNextStartedActivityForResult().intent;
        // The viewer is only recorded as started, so it is built by hand from a parcelled copy of
        // the intent.
        Activity viewer = Robolectric.buildActivity(ViewImageActivity.class, delivered(preview)).setup().visible().get();
        // The counter reads index/total: the second of three photos.
        assertEquals("2/3", AppRun.texts(viewer).get(0));
        click(viewer.findViewById(R.id.tv_delete));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // After the delete, the next photo takes position 2 of 2.
        assertEquals("2/2", AppRun.texts(viewer).get(0));
        viewer.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back sets the viewer's result, which is passed to the review screen as a parcelled copy,
        // the way a caller receives it.
        shadowOf(review).receiveResult(preview, shadowOf(viewer).getResultCode(), delivered(shadowOf(viewer).getResultIntent()));
        // 2 photos + add tile.
        assertTrue(frames(() -> photos.getChildCount() == 3));
        // and the first deleted from the grid itself
        click(photos.getChildAt(0).findViewById(R.id.iv_delete_picture));
        // 1 photo + add tile, so the stored review carries one picture.
        assertTrue(frames(() -> photos.getChildCount() == 2));

        click(review.findViewById(R.id.tv_release));
        // Posting finishes the screen asynchronously; the toast and the stored state are read only
        // after that.
        assertTrue(AppRun.waitUntil(() -> review.isFinishing()));
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertEquals("3", order(user, orderNo).getApproveStatus());
        // the 待评价 list drops the order
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        EvaluteBean stored = storedReview("手法专业，环境干净 " + orderNo);
        assertEquals("", stored.getCustomerName());
        // The ratings given were 4, 5, 5 and 4; the stored review reports star level "5".
        assertEquals("5", stored.getStarLevel());
        assertEquals(1, stored.getPicList().size());
    }

    @Test
    public void emptyReviewIsRefused() throws Exception {
        rate(R.id.ratingbar_project, 5);
        rate(R.id.ratingbar_major, 5);
        rate(R.id.ratingbar_service, 5);
        rate(R.id.ratingbar_communicate, 5);
        click(review.findViewById(R.id.tv_release));
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        // The refused review leaves the order in state "2".
        assertEquals("2", order(user, orderNo).getApproveStatus());
    }

    /** Touches a rating bar on its given star. */
    private void rate(int bar, int stars) {
        View view = review.findViewById(bar);
        // x is the middle of the chosen star if the five stars share the width equally: width 500
        // and stars 4 give 500 × 3.5 / 5 = 350; y is mid-height.
        float x = view.getWidth() * (stars - 0.5f) / 5, y = view.getHeight() / 2f;
        // A down and an up at the same point make one tap.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Photos written as PNG files into the app's files folder. */
    private ArrayList<String> pictures(int count) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File file = new File(review.getFilesDir(), "photo" + i + ".png");
            Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
            // Each photo gets its own colour: i = 1 adds 0x2200 and gives 0xFF3388CC, so no two
            // files are alike.
            bitmap.eraseColor(0xFF3366CC + 0x2200 * i);
            // try-with-resources closes the stream before the path is returned.
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getPath());
        }
        return paths;
    }

    /** The review of project 全腿脱毛 with this text, as the stand-in serves it. */
    private EvaluteBean storedReview(String content) {
        // Reads the project's reviews back through the app's StaffLogic, the way the app fetches
        // them.
        List<EvaluteBean> reviews = AppRun.call(l -> new StaffLogic(l).getProjectEvaluateList(5, "12", "", "", "down", "10"));
        // Matched by content, which holds the order number, so reviews posted by other tests are
        // never taken for this one.
        for (EvaluteBean review : reviews) {
            if (content.equals(review.getContent())) {
                return review;
            }
        }
        throw new AssertionError("no review " + content);
    }
}
