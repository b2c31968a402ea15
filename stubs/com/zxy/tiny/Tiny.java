/*
 * Stand-in for Tiny (com.zxy.tiny), the image compressor, which no public registry serves.
 * Tiny: compresses image files for real, off the main thread: each source is decoded (sampled
 * down so its longer side is at most 1280 px), re-encoded as JPEG at quality 75 into a new file
 * under the app's cache dir (cache/tiny/), and the callback hears the outcome on the main thread.
 * init(Application) must run first (AppDroid does it).
 */
package com.zxy.tiny;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.zxy.tiny.callback.FileBatchCallback;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Tiny {

    private static final Tiny INSTANCE = new Tiny();

    private Context context;

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        context = application.getApplicationContext();
    }

    public Source source(File file) {
        return new Source(new String[]{file == null ? null : file.getAbsolutePath()});
    }

    public Source source(String path) {
        return new Source(new String[]{path});
    }

    public Source source(String[] paths) {
        return new Source(paths);
    }

    /**
     * These fields are package-private here, so code outside com.zxy.tiny cannot change them and
     * withOptions always compresses to the 1280 px and quality 75 defaults. The library's
     * FileCompressOptions has public fields that callers set before calling withOptions.
     */
    public static class FileCompressOptions {
        int quality = 75;
        int maxSide = 1280;
    }

    public class Source {
        private final String[] paths;

        Source(String[] paths) {
            this.paths = paths;
        }

        public FileCompression asFile() {
            return new FileCompression(paths[0]);
        }

        public BatchFileCompression batchAsFile() {
            return new BatchFileCompression(paths);
        }
    }

    public class FileCompression {
        private final String path;
        private FileCompressOptions options = new FileCompressOptions();

        FileCompression(String path) {
            this.path = path;
        }

        public FileCompression withOptions(FileCompressOptions options) {
            if (options != null) {
                this.options = options;
            }
            return this;
        }

        public void compress(final FileCallback callback) {
            final File dir = outputDir();
            new AsyncTask<Void, Void, String>() {
                @Override
                protected String doInBackground(Void... params) {
                    return compressFile(path, dir, options);
                }

                @Override
                protected void onPostExecute(String outfile) {
                    callback.callback(outfile != null, outfile);
                }
            }.execute();
        }
    }

    public class BatchFileCompression {
        private final String[] paths;
        private FileCompressOptions options = new FileCompressOptions();

        BatchFileCompression(String[] paths) {
            this.paths = paths;
        }

        public BatchFileCompression withOptions(FileCompressOptions options) {
            if (options != null) {
                this.options = options;
            }
            return this;
        }

        public void batchCompress(final FileBatchCallback callback) {
            final File dir = outputDir();
            new AsyncTask<Void, Void, String[]>() {
                boolean allDone = true;

                @Override
                protected String[] doInBackground(Void... params) {
                    String[] outfiles = new String[paths.length];
                    for (int i = 0; i < paths.length; i++) {
                        outfiles[i] = compressFile(paths[i], dir, options);
                        if (outfiles[i] == null) {
                            allDone = false;
                        }
                    }
                    return outfiles;
                }

                @Override
                protected void onPostExecute(String[] outfiles) {
                    callback.callback(allDone, outfiles);
                }
            }.execute();
        }
    }

    private File outputDir() {
        if (context == null) {
            throw new IllegalStateException("Tiny.getInstance().init(application) has not run");
        }
        return new File(context.getCacheDir(), "tiny");
    }

    /** Returns the path of the compressed copy, or null when the source can't be read or written. */
    private static String compressFile(String path, File dir, FileCompressOptions options) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        while (longer / (decode.inSampleSize * 2) >= options.maxSide) {
            decode.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, decode);
        if (bitmap == null) {
            return null;
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side > options.maxSide) {
            float scale = (float) options.maxSide / side;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        File out = null;
        OutputStream stream = null;
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                return null;
            }
            out = File.createTempFile("tiny_", ".jpg", dir);
            stream = new FileOutputStream(out);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, options.quality, stream)) {
                stream.close();
                stream = null;
                out.delete();
                return null;
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            if (out != null) {
                out.delete();
            }
            return null;
        } finally {
            bitmap.recycle();
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
