/*
 * Callbacks for the start of a download, integer progress values, and its finish.
 */
package com.garmeno.ui.user.update;

public interface OnDownloadListener {

    void onStart();

    void onProgress(int value);

    void onFinish();

}
