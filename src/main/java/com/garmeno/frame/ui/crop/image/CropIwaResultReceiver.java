/*
 * Passes a crop result, sent as a local broadcast inside the app process, to one Listener. The
 * caller sets the listener and calls register, then later calls unregister. Between those calls,
 * each ACTION_CROP_COMPLETED intent is read once and goes to either onCropFailed or onCropSuccess.
 */
package com.garmeno.frame.ui.crop.image;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;

/**
 * 接收裁剪结果的本地广播：ACTION_CROP_COMPLETED 带裁剪后图片的 Uri（EXTRA_URI），
 * 失败时带异常（EXTRA_ERROR），结果交给 Listener。
 */
public class CropIwaResultReceiver extends BroadcastReceiver {
    /**
     * The IntentFilter in register matches this action, so a sender must use this exact string for
     * onReceive to run.
     */
    public static final String ACTION_CROP_COMPLETED = "com.garmeno.frame.ui.crop.ACTION_CROP_COMPLETED";
    public static final String EXTRA_URI = "extra_uri";
    public static final String EXTRA_ERROR = "extra_error";

    private Listener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no listener set, the broadcast is dropped rather than queued, so results that
        // arrive before setListener are lost.
        if (listener == null) {
            return;
        }
        // The error extra wins: if both extras are present, only onCropFailed is called and the
        // Uri is ignored.
        Throwable error = (Throwable) intent.getSerializableExtra(EXTRA_ERROR);
        if (error != null) {
            listener.onCropFailed(error);
        } else {
            // No error means success; if EXTRA_URI is absent, onCropSuccess receives a null Uri.
            Uri uri = intent.getParcelableExtra(EXTRA_URI);
            listener.onCropSuccess(uri);
        }
    }

    public void register(Context context) {
        LocalBroadcastManager.getInstance(context).registerReceiver(this, new IntentFilter(ACTION_CROP_COMPLETED));
    }

    public void unregister(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onCropSuccess(Uri croppedUri);

        void onCropFailed(Throwable e);
    }
}
