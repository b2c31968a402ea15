/*
 * Sums the byte size of the files and folders passed to execute and shows the total as a readable
 * size string in the given TextView. As an AsyncTask subclass, doInBackground adds up
 * calculateSize for each argument, and onPostExecute formats that sum.
 */
package com.garmeno.ui.user.task;

import android.content.Context;
import android.text.format.Formatter;
import android.widget.TextView;

import com.garmeno.frame.asynctask.AsyncTask;

import java.io.File;

public class GetDiskCacheSize extends AsyncTask<File, Long, Long> {
    private TextView textView;
    private Context context;

    public GetDiskCacheSize(Context context, TextView textView) {
        this.textView = textView;
        this.context = context;
    }


    @Override
    protected Long doInBackground(File... params) {
        long result = 0;
        for (File file : params) {
            result += calculateSize(file);

        }

        return result;
    }

    @Override
    protected void onPostExecute(Long aLong) {
        super.onPostExecute(aLong);
        if (textView != null) {
            textView.setText(Formatter.formatFileSize(context, aLong));
        }
    }

    /**
     * Null gives 0 and a plain file gives its length. A directory gives the recursive sum of its
     * children, so a folder holding 100- and 250-byte files plus an empty subfolder gives 350. If
     * listFiles returns null, the directory counts as 0.
     */
    private long calculateSize(File file) {
        long result = 0;
        if (file == null) {
            return result;
        }
        if (!file.isDirectory()) {
            result += file.length();
        } else {
            File[] files = file.listFiles();
            if (files != null) {
                for (File file1 : files) {
                    result += calculateSize(file1);
                }
            }
        }
        return result;
    }
}
