package com.garmeno;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the tests that run the app's screens: each starts with the backend stand-in up and
 * the static state of earlier tests cleared, and ends once the replies still in flight have
 * reached its own screens (else they would land in the next test).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startApp() {
        AppRun.startBackend();
    }

    @After
    public void settleApp() {
        AppRun.settle();
    }
}
