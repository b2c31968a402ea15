/*
 * Download listener that also accepts an UpdateError and supplies an UpdateInfo.
 */
package com.garmeno.ui.user.update;

public interface IDownloadAgent extends OnDownloadListener {
    void setError(UpdateError e);

    UpdateInfo getInfo();
}
