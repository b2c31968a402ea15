/*
 * Shared loader for images to crop. load records a listener for each Uri and starts a
 * LoadImageTask. notifyListener takes that listener out of the map and calls it at most once, with
 * either the bitmap or the error. loadToMemory reads the bounds first, then decodes with a
 * power-of-two sample size.
 */
package com.garmeno.frame.ui.crop.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 裁剪用图片的加载：load() 在后台（LoadImageTask）按目标尺寸采样解码 Uri 指向的图片，
 * 完成后 notifyListener 把结果交给该 Uri 登记的监听者。
 */
public class CropIwaBitmapManager {
    private static final CropIwaBitmapManager INSTANCE = new CropIwaBitmapManager();

    /**
     * One listener per Uri: loading the same Uri again before it is reported replaces the earlier
     * listener, which is then never called. Every access locks the map itself.
     */
    private final Map<Uri, BitmapLoadListener> loadListeners = new HashMap<>();

    public static CropIwaBitmapManager get() {
        return INSTANCE;
    }

    private CropIwaBitmapManager() {
    }

    /**
     * 异步加载图片，结果回调给 listener
     */
    public void load(Context context, Uri uri, int width, int height, BitmapLoadListener listener) {
        synchronized (loadListeners) {
            loadListeners.put(uri, listener);
        }
        // The application context keeps the task from holding the calling activity.
        new LoadImageTask(context.getApplicationContext(), uri, width, height).execute();
    }

    /**
     * 按不小于目标尺寸的最大2的幂采样解码图片
     */
    public Bitmap loadToMemory(Context context, Uri uri, int width, int height) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(context, uri, options);
        // A bounds pass that can't read an image leaves the sizes non-positive, and this becomes
        // an IOException.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Not an image: " + uri);
        }
        int sampleSize = 1;
        if (width > 0 && height > 0) {
            // Doubles while one more halving still meets both targets. For a 4000x3000 image and a
            // 1000x1000 target, 2000x1500 fits, so the size becomes 2; 1000x750 is too short, so
            // it stays 2. A non-positive target decodes at full size.
            while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
                sampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        // decode opens a new stream, because the bounds pass used up the first one.
        return decode(context, uri, options);
    }

    private Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException(uri.toString());
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    public void notifyListener(Uri uri, Bitmap result, Throwable error) {
        BitmapLoadListener listener;
        synchronized (loadListeners) {
            listener = loadListeners.remove(uri);
        }
        // A Uri that was already reported, or never loaded, is ignored.
        if (listener == null) {
            return;
        }
        if (error != null) {
            listener.onLoadFailed(error);
        } else {
            listener.onBitmapLoaded(uri, result);
        }
    }

    public interface BitmapLoadListener {
        void onBitmapLoaded(Uri imageUri, Bitmap bitmap);

        void onLoadFailed(Throwable e);
    }
}
