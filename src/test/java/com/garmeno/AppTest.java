package com.garmeno;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Base of the tests that run the app's screens: each starts with the backend stand-in up and
 * the static state of earlier tests cleared, and ends once the replies still in flight have
 * reached its own screens (else they would land in the next test).
 */
@RunWith(AppTest.Runner.class)
public abstract class AppTest {

    /**
     * Robolectric's runner with the backend stand-in (package server) loaded once for the test
     * JVM, outside the sandboxes: tests of another graphics mode run in a sandbox of their own,
     * and every test reaches the one running stand-in's data (server.BackendData).
     */
    public static class Runner extends RobolectricTestRunner {

        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("server.").build();
        }
    }

    @Before
    public void startApp() {
        AppRun.startBackend();
    }

    @After
    public void settleApp() {
        AppRun.settle();
    }
}
