package com.garmeno;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmeno.frame.interfaces.IResultListener;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.greendao.operation.UserbeanOperation;
import com.garmeno.logic.order.bean.OrderBean;
import com.garmeno.logic.order.bean.OrderNoBean;
import com.garmeno.logic.order.logic.OrderLogic;
import com.garmeno.logic.project.bean.ReservePeriodBean;
import com.garmeno.logic.project.bean.ReserveTimeBean;
import com.garmeno.logic.project.logic.ProjectLogic;
import com.garmeno.logic.user.logic.UserLogic;
import com.garmeno.logic.user.model.UserInfoBean;
import com.garmeno.utils.Constants;
import com.garmeno.utils.SPDBHelper;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import butterknife.internal.DebouncingOnClickListener;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.function.Consumer;
import java.util.function.Predicate;

import server.BackendData;
import server.BackendServer;

/**
 * What the app's tests share: the backend stand-in on the port that surefire names in
 * garmeno.server, waiting while the main looper runs (network replies arrive there), and what a
 * screen shows.
 */
public final class AppRun {

    /**
     * The password of the backend stand-in's customers (stubs/server/BackendServer.java) as the
     * app types it.
     */
    public static final String SEED_PASSWORD = "123456";
    /**
     * SEED_PASSWORD as the app sends it (LoginActivity): its MD5 with the first two hex digits
     * moved to the end. New customers get it too.
     */
    public static final String SENT_PASSWORD = "0adc3949ba59abbe56e057f20f883ee1";

    private AppRun() {
    }

    /**
     * Starts the backend stand-in once, and clears what outlives a test in static state: the
     * screens of earlier tests are never destroyed and would stay subscribed to the default
     * EventBus, ButterKnife's @OnClick stays off when a test ends right after a click, and the
     * greenDAO store keeps the users that earlier tests logged in. The device has seen the
     * first-run guide, as a returning user's has, so the launcher opens home.
     */
    public static void startBackend() {
        BackendServer.start(Integer.parseInt(address().substring(address().lastIndexOf(':') + 1)));
        new SPDBHelper().putString(Constants.GUIDE, "1");
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        for (UserInfoBean stored : UserbeanOperation.getInstance().queryUserList()) {
            UserbeanOperation.getInstance().deleteUser(stored);
        }
    }

    /**
     * The backend stand-in's address, from the setting garmeno.server.
     */
    public static String address() {
        return System.getProperty("garmeno.server", "http://127.0.0.1:18734");
    }

    /**
     * Sends one request of the app's logic classes with a listener of its own, waits for the reply
     * and gives its parsed payload; a failed reply fails the test with the server's message.
     */
    @SuppressWarnings("unchecked")
    public static <T> T call(Consumer<IResultListener> request) {
        final InfoResult[] result = new InfoResult[1];
        request.accept(new IResultListener() {
            @Override
            public void onSuccess(Message msg) {
                result[0] = (InfoResult) msg.obj;
            }

            @Override
            public void onFail(Message msg) {
                throw new AssertionError(((InfoResult) msg.obj).getDesc());
            }
        });
        if (!waitUntil(() -> result[0] != null)) {
            throw new AssertionError("no reply");
        }
        return (T) result[0].getExtraObj();
    }

    /**
     * Registers a new customer on the stand-in through UserLogic, logs it in and makes it the
     * app's user, without storing it; each test gets its own orders and red packets this way.
     */
    public static UserInfoBean newCustomer() {
        String phone = "139" + String.format("%08d", new Random().nextInt(100000000));
        call(listener -> new UserLogic(listener).sendCode(1, phone, "3", "1"));
        String code = BackendData.code(phone, "1");
        call(listener -> new UserLogic(listener).customerRegister(2, SENT_PASSWORD, phone, code));
        UserInfoBean user = call(listener -> new UserLogic(listener).userlogin(3, phone, SENT_PASSWORD));
        AppDroid.getInstance().setUserInfoBean(user);
        return user;
    }

    /**
     * Books project with the first of staff that has two free slots side by side, from the last
     * bookable day back, through OrderLogic, with the red packet voucherId ("" for none); returns
     * the order's number.
     */
    public static String book(UserInfoBean user, String project, String voucherId, String... staff) {
        List<ReservePeriodBean> days = call(l -> new ProjectLogic(l).getReservePeriodList(1));
        for (int d = days.size() - 1; d >= 0; d--) {
            String day = days.get(d).getDateTime();
            for (String member : staff) {
                List<ReserveTimeBean> slots = call(l -> new ProjectLogic(l).getReserveTimeList(2, member, day));
                for (int i = 0; i + 1 < slots.size(); i++) {
                    if (free(slots.get(i)) && free(slots.get(i + 1))) {
                        String start = day + " " + slots.get(i).getTime() + ":00", last = day + " " + slots.get(i + 1).getTime() + ":00";
                        OrderNoBean orderNo = call(l -> new OrderLogic(l).orderSave(3, project, member, user.getId(),
                                "", "", start, last, "0", user.getName(), user.getPhone(), voucherId));
                        return orderNo.getData();
                    }
                }
            }
        }
        throw new AssertionError("no free slot");
    }

    private static boolean free(ReserveTimeBean slot) {
        return slot.getIfEnd().equals("0") && slot.getIfReserve().equals("0");
    }

    /**
     * The order as the stand-in holds it now, read through OrderLogic.
     */
    public static OrderBean order(UserInfoBean user, String orderNo) {
        return call(l -> new OrderLogic(l).getOrderDetail(4, user.getId(), orderNo));
    }

    /**
     * Runs the main looper for half a second, so that the replies still on their way reach their
     * screens within the test that asked: a reply that lands after the test has ended is run by
     * the next test's start, on screens whose application is gone.
     */
    public static void settle() {
        long end = System.nanoTime() + 500_000_000L;
        waitUntil(() -> System.nanoTime() > end);
    }

    /**
     * Runs the main looper until condition holds, at most 10 s; false when it never did.
     */
    public static boolean waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return true;
                }
                if (System.currentTimeMillis() > end) {
                    return false;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The texts of the shown TextViews (buttons and edit texts too) under view, in layout order.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        for (TextView shown : textViews(view, new ArrayList<TextView>())) {
            texts.add(shown.getText().toString().trim());
        }
        return texts;
    }

    private static List<TextView> textViews(View view, List<TextView> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                found.add((TextView) view);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                textViews(group.getChildAt(i), found);
            }
        }
        return found;
    }

    /**
     * The texts of those under view (see texts) that are not drawn whole on one line: cut by the
     * views around them, lower than a line or narrower than the text.
     */
    public static List<String> cut(View view) {
        List<String> cut = new ArrayList<>();
        for (TextView shown : textViews(view, new ArrayList<TextView>())) {
            Rect drawn = new Rect();
            String text = shown.getText().toString();
            if (!shown.getGlobalVisibleRect(drawn) || drawn.width() < shown.getWidth() || drawn.height() < shown.getHeight()
                    || shown.getHeight() < shown.getLineHeight()
                    || shown.getWidth() - shown.getTotalPaddingLeft() - shown.getTotalPaddingRight() < shown.getPaint().measureText(text)) {
                cut.add(text.trim());
            }
        }
        return cut;
    }

    /**
     * A finger's tap on the middle of view, given to its window (so whatever is on top there takes
     * it), and runs the main looper.
     */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        waitUntil(() -> true);
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /**
     * The texts the latest dialog shows (none when no dialog was shown).
     */
    public static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? new ArrayList<String>() : texts(dialog.getWindow().getDecorView());
    }

    /**
     * The intent the launcher starts the app with.
     */
    public static Intent launcher() {
        return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.garmeno");
    }

    /**
     * Builds the activity of class cls for intent with Robolectric: created, started, resumed and
     * shown.
     */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().visible().get();
    }

    /**
     * Builds the activity of class cls that from starts next (other started ones are skipped),
     * waiting for it while the main looper runs, and runs the main looper once it is shown.
     */
    public static <T extends Activity> T started(Activity from, Class<T> cls) {
        Intent intent = startedIntent(from, i -> i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName()));
        T activity = open(cls, intent);
        waitUntil(() -> true);
        return activity;
    }

    /**
     * The next intent that from starts and that wanted accepts (others are skipped), waiting for
     * it while the main looper runs.
     */
    public static Intent startedIntent(Activity from, Predicate<Intent> wanted) {
        final Intent[] found = new Intent[1];
        ShadowActivity shadow = shadowOf(from);
        waitUntil(() -> {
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
     * Clicks the view, which must take the click, and runs the main looper (ButterKnife's click
     * listeners take the next click only after that).
     */
    public static void click(View view) {
        if (!view.performClick()) {
            throw new AssertionError("the click was not taken: " + view);
        }
        waitUntil(() -> true);
    }

    /**
     * Clicks the view id of activity; see click(View).
     */
    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /**
     * The clickable view (the row itself or the first view in it with a click listener) of the
     * list's row that shows text, once the list has it.
     */
    public static View row(RecyclerView list, String text) {
        View[] found = new View[1];
        if (!waitUntil(() -> {
            layOut(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    found[0] = clickable(list.getChildAt(i));
                    return true;
                }
            }
            return false;
        })) {
            throw new AssertionError("no row shows " + text + ": " + texts(list));
        }
        return found[0];
    }

    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = clickable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Lays the list out tall enough to hold every row, until the next frame lays it out at its own
     * size again (so that it still scrolls).
     */
    public static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        list.requestLayout();
    }

    /**
     * Hands the result of the finished activity back to the one that started it for a result,
     * and runs the main looper.
     */
    public static void returnResult(Activity to, Activity finished) {
        if (!finished.isFinishing()) {
            throw new AssertionError("not finished: " + finished);
        }
        ShadowActivity shadow = shadowOf(finished);
        shadowOf(to).receiveResult(finished.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        waitUntil(() -> true);
    }

    /**
     * Draws the activity's window into a PNG file.
     */
    public static void screenshot(Activity activity, String path) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
