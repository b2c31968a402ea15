/*
 * Checks ClipImageLayout with native graphics, which lets real pixel values be read back. A
 * 400x100 image of four colour stripes is laid out in a 400x600 view. clip() is then sampled to
 * see which part of the source falls inside the square frame, first as the image is shown and then
 * after a drag to the right.
 */
package com.garmeno.ui.widget;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.garmeno.ui.user.clip.ClipImageLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClipImageLayoutTest {

    @Test
    public void clipReturnsTheFramedMiddleOfTheImageAtFrameSize() {
        Bitmap clip = stripedLayout().clip();

        // The frame is inset 20 dp on each side, converted to px with the display density; at a
        // density of 1 the margin is 20 and the side is 360.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                RuntimeEnvironment.getApplication().getResources().getDisplayMetrics());
        int side = 400 - 2 * margin;
        assertEquals(side, clip.getWidth());
        assertEquals(side, clip.getHeight());
        // the image is zoomed to the frame's height and centred: the frame shows source x 150..250
        assertEquals(Color.GREEN, clip.getPixel(side / 4, side / 2));
        // side/4 and side*3/4 sample the two halves of the frame; with source x 150..250 showing,
        // they map to x 175 (green) and x 225 (blue).
        assertEquals(Color.BLUE, clip.getPixel(side * 3 / 4, side / 2));
    }

    @Test
    public void dragStopsWhereTheImageEdgeMeetsTheFrame() {
        ClipImageLayout layout = stripedLayout();
        touch(layout, MotionEvent.ACTION_DOWN, 100);
        // The pointer moves 1900 px right, much farther than the image can travel, so the drag is
        // clamped.
        touch(layout, MotionEvent.ACTION_MOVE, 2000);
        touch(layout, MotionEvent.ACTION_UP, 2000);

        Bitmap clip = layout.clip();

        // the image's left edge stops at the frame's left edge: the frame shows source x 0..100
        assertEquals(Color.RED, clip.getPixel(2, clip.getHeight() / 2));
        assertEquals(Color.RED, clip.getPixel(clip.getWidth() - 3, clip.getHeight() / 2));
    }

    /**
     * A 400x600 layout showing four vertical stripes of 100x100 px (red, green, blue, yellow).
     */
    private static ClipImageLayout stripedLayout() {
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        Bitmap image = Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 100; y++) {
                // x / 100 gives the stripe index 0..3, so each colour fills 100 columns over the
                // full 100-row height.
                image.setPixel(x, y, colors[x / 100]);
            }
        }
        ClipImageLayout layout = new ClipImageLayout(RuntimeEnvironment.getApplication());
        layout.setBitmap(image);
        layout.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        // The layout is measured and placed at exactly 400x600 by hand, because no parent lays it
        // out in the test.
        layout.layout(0, 0, 400, 600);
        return layout;
    }

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // Every event is at y 300, the view's vertical middle, so only x changes between calls.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 300, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
