/*
 * Downloads a URL into a target File and reports to an IDownloadAgent.
 */
package com.garmeno.ui.user.update;

import java.io.File;

public interface IUpdateDownloader {

    void download(IDownloadAgent listener, String url, File target);
}
