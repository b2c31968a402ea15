package com.garmeno.logic;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import com.garmeno.frame.interfaces.IResultListener;
import com.garmeno.frame.model.InfoResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Test listener of the logic classes: keeps the last result per tag, and whether it came through
 * onSuccess, and waits for it while running the main looper, where the results arrive.
 */
class ResultCatcher implements IResultListener {

    private final Map<Integer, InfoResult> results = new HashMap<>();
    private final Map<Integer, Boolean> viaSuccess = new HashMap<>();

    @Override
    public void onSuccess(Message msg) {
        viaSuccess.put(msg.what, true);
        results.put(msg.what, (InfoResult) msg.obj);
    }

    @Override
    public void onFail(Message msg) {
        viaSuccess.put(msg.what, false);
        results.put(msg.what, (InfoResult) msg.obj);
    }

    /**
     * Waits for the result of tag, checks that it came through onSuccess and returns its payload.
     */
    @SuppressWarnings("unchecked")
    <T> T payload(int tag) {
        InfoResult result = await(tag);
        assertTrue("tag " + tag + " failed: " + result.getDesc(), viaSuccess.remove(tag));
        return (T) result.getExtraObj();
    }

    /**
     * Waits for the result of tag, checks that it came through onFail and returns it.
     */
    InfoResult failure(int tag) {
        InfoResult result = await(tag);
        assertFalse("tag " + tag + " succeeded", viaSuccess.remove(tag));
        return result;
    }

    /**
     * Waits (at most 10 s) for the result of tag, and takes it.
     */
    private InfoResult await(int tag) {
        long end = System.currentTimeMillis() + 10000;
        while (!results.containsKey(tag) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!results.containsKey(tag)) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        InfoResult result = results.remove(tag);
        assertNotNull("no result for tag " + tag, result);
        return result;
    }
}
