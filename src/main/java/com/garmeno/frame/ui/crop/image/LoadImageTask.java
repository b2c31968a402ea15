/*
 * Loads a bitmap from a Uri on a background thread through CropIwaBitmapManager at the requested
 * size. It then reports the bitmap or the failure back to that manager on the main thread.
 */
package com.garmeno.frame.ui.crop.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

class LoadImageTask extends AsyncTask<Void, Void, Throwable> {

    private Context context;
    private Uri uri;
    private int desiredWidth, desiredHeight;

    private Bitmap result;

    public LoadImageTask(Context context, Uri uri, int desiredWidth, int desiredHeight) {
        this.context = context;
        this.uri = uri;
        this.desiredWidth = desiredWidth;
        this.desiredHeight = desiredHeight;
    }

    @Override
    protected Throwable doInBackground(Void... params) {
        try {
            result = CropIwaBitmapManager.get().loadToMemory(context, uri, desiredWidth, desiredHeight);
            if (result == null) {
                return new NullPointerException("Failed to load bitmap");
            }

            return null;

        } catch (Exception e) {
            return e;
        }
    }

    @Override
    protected void onPostExecute(Throwable throwable) {
        CropIwaBitmapManager.get().notifyListener(uri, result, throwable);
    }
}
