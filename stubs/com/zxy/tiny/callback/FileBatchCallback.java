/*
 * Stand-in for Tiny (com.zxy.tiny), the image compressor, which no public registry serves.
 * FileBatchCallback: hears, on the main thread, whether every file of a batch was compressed,
 * and the output files in the order of the sources.
 */
package com.zxy.tiny.callback;

public interface FileBatchCallback {

    void callback(boolean isSuccess, String[] outfile);
}
