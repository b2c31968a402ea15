package com.garmeno.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garmeno.AppRun;
import com.garmeno.R;
import com.garmeno.ui.home.HomeActivity;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/**
 * What the home tests share: the app's start with its permissions granted, the fragment of a
 * class that a screen holds and a pull to refresh.
 */
final class HomeRun {

    private HomeRun() {
    }

    static final String[] PERMISSIONS = {"android.permission.READ_PHONE_STATE", "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * The launcher's activity, the city it located shown (or the wait over); null: no wait.
     */
    static HomeActivity home(String city) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PERMISSIONS);
        HomeActivity home = AppRun.open(HomeActivity.class, AppRun.launcher());
        TextView tvCity = home.findViewById(R.id.tv_city);
        if (city != null) {
            AppRun.waitUntil(() -> city.equals(tvCity.getText().toString()));
        }
        return home;
    }

    static <F extends Fragment> F fragment(AppCompatActivity activity, Class<F> cls) {
        return fragment(activity.getSupportFragmentManager(), cls);
    }

    /** Tabs and pages nested in a fragment sit in its child manager. */
    private static <F extends Fragment> F fragment(FragmentManager manager, Class<F> cls) {
        for (Fragment f : manager.getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
            F nested = f == null || f.getHost() == null ? null : fragment(f.getChildFragmentManager(), cls);
            if (nested != null) {
                return nested;
            }
        }
        return null;
    }

    static boolean shows(View root, String text) {
        return AppRun.texts(root).contains(text);
    }

    /**
     * A finger drawn down the refresh layout from its top. Robolectric steps the spinner's
     * animation but does not draw, so the end of it, which starts the refresh, is called as
     * drawing would call it.
     */
    static void pull(SwipeRefreshLayout layout) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 20 + i * 60, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, 620, 0));
        try {
            Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            for (int i = 0; i < layout.getChildCount(); i++) {
                if (layout.getChildAt(i).getClass().getSimpleName().equals("CircleImageView")) {
                    end.invoke(layout.getChildAt(i));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
