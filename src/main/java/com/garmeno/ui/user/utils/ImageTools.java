/*
 * Loads image files scaled down for display and writes bitmaps back to storage, through one shared
 * instance. convertToBitmap first reads only the image bounds, decodes with a coarse sample size,
 * then scales exactly to fit the box; savePhotoToSDCard picks the format from the file name.
 * Neither method throws on failure: loading returns null, and saving logs.
 */
package com.garmeno.ui.user.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 功能：图片读取与保存。
 */
public class ImageTools {
    private static ImageTools instance;

    private ImageTools() {
    }

    public static synchronized ImageTools getInstance() {
        if (instance == null) {
            instance = new ImageTools();
        }
        return instance;
    }

    /**
     * Decodes the file scaled down to fit within width x height, keeping its proportions.
     * Returns null when the file can't be decoded.
     */
    public Bitmap convertToBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass reads only the image size without allocating pixels; an unreadable file leaves
        // the size at 0 or less.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        // Example: 4000 x 3000 into 1000 x 1000 gives max(4, 3) = 4, so the decode yields 1000 x
        // 750, which already fits.
        float scale = Math.max((float) options.outWidth / width, (float) options.outHeight / height);
        options.inJustDecodeBounds = false;
        // The decoder may round this down to a power of two, so 3 behaves like 2; the exact fit
        // below corrects that.
        options.inSampleSize = Math.max(1, (int) scale);
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        // Continuing with a 3000 x 2000 source and sample 2: the decode is 1500 x 1000, the ratio
        // is min(0.667, 1), and the result is 1000 x 667.
        float ratio = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        if (ratio < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)),
                    Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
            if (scaled != bitmap) {
                // createScaledBitmap can return the same object, and recycling it then would free
                // the bitmap being returned.
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        return bitmap;
    }

    /**
     * Writes the bitmap to path (PNG for a .png name, else JPEG), creating the folder if needed.
     */
    public void savePhotoToSDCard(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        // Missing parent folders are created; a failure there only shows up as an IOException when
        // the stream opens.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        boolean png = path.toLowerCase().endsWith(".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 100 gives the best JPEG; PNG is lossless and ignores the quality value.
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            // Errors are only logged, so the caller cannot tell a failed save from a good one.
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
