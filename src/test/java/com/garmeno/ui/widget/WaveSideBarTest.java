/*
 * Checks WaveSideBar's letter picking and letter sizing on a bar laid out at 40x260 px, which
 * gives each of its 26 rows 10 px. A sequence of touches records which letters the listener
 * receives. A Canvas subclass that captures drawText calls collects the text size each letter is
 * drawn with.
 */
package com.garmeno.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.garmeno.ui.home.view.WaveSideBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WaveSideBarTest {

    @Test
    public void touchSelectsTheLetterAtItsHeightOncePerLetter() {
        WaveSideBar bar = bar();
        final List<String> selected = new ArrayList<>();
        bar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                selected.add(index);
            }
        });

        touch(bar, MotionEvent.ACTION_DOWN, 5);
        touch(bar, MotionEvent.ACTION_MOVE, 255);
        touch(bar, MotionEvent.ACTION_MOVE, 25);
        touch(bar, MotionEvent.ACTION_MOVE, 28);
        touch(bar, MotionEvent.ACTION_MOVE, 300);

        // Tracing the touches at 10 px per row: y 5 gives row 0 (A), 255 gives row 25 (Z), 25
        // gives row 2 (C), and 28 is still C, so nothing is added. y 300 lies past the bottom and
        // selects Z, the last letter.
        assertEquals(Arrays.asList("A", "Z", "C", "Z"), selected);
    }

    @Test
    public void eachLetterFitsItsRow() {
        final List<Float> sizes = new ArrayList<>();
        bar().draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                sizes.add(paint.getTextSize());
            }
        });
        // One drawText call per letter, 26 in all.
        assertEquals(26, sizes.size());
        for (float size : sizes) {
            // Each letter's text size must not exceed its 10 px row height.
            assertTrue("a letter of " + size + " px in a 10 px row", size <= 10);
        }
    }

    /**
     * A bar of 26 letters over 260 px: 10 px each.
     */
    private static WaveSideBar bar() {
        WaveSideBar bar = new WaveSideBar(RuntimeEnvironment.getApplication());
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(bar);
        bar.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(260, View.MeasureSpec.EXACTLY));
        // The bar is measured and placed at exactly 40x260 by hand, since the FrameLayout is never
        // laid out itself.
        bar.layout(0, 0, 40, 260);
        return bar;
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // x 20 is the bar's horizontal middle; only y changes between touches.
        MotionEvent event = MotionEvent.obtain(now, now, action, 20, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
