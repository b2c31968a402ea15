package com.garmeno;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a person would, under Robolectric: the backend stand-in, then the launcher
 * activity; lets it load, saves a screenshot and prints what the screen shows. Not part of the
 * test suite; run it with
 * mvn -B test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        AppRun.startBackend();
        // the person starting the app allows what it asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        Intent launch = AppRun.launcher();
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().visible().get();
        AppRun.waitUntil(() -> false);
        String screenshot = System.getProperty("screenshot", "target/app-start.png");
        AppRun.screenshot(activity, screenshot);
        System.out.println("Screen of " + launcher.getSimpleName() + " (screenshot " + screenshot + "):");
        for (String text : AppRun.texts(activity)) {
            System.out.println("  " + text);
        }
    }
}
