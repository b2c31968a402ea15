/*
 * Stand-in for Tiny (com.zxy.tiny), the image compressor, which no public registry serves.
 * FileCallback: hears, on the main thread, whether one file was compressed and where to.
 */
package com.zxy.tiny.callback;

public interface FileCallback {

    void callback(boolean isSuccess, String outfile);
}
