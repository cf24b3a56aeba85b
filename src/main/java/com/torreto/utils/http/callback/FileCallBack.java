/*
 * Saves a downloaded body into a file and relays progress to the main thread. saveFile copies the
 * stream on the calling thread and, at each new whole percent, posts a ProgressRunnable through a
 * main-looper Handler; that runnable calls the subclass's inProgress. onResponse and onError are
 * left for the subclass and are not called here.
 */
package com.torreto.utils.http.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Answer of a file download: the body is saved as destFileDir + destFileName. inProgress,
 * onResponse and onError run on the main thread.
 */
public abstract class FileCallBack {

    private static final int BUFFER_SIZE = 8192;

    private final String mDestFileDir;
    private final String mDestFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        mDestFileDir = destFileDir;
        mDestFileName = destFileName;
    }

    /**
     * progress runs from 0 to 1.
     */
    public abstract void inProgress(float progress);

    public abstract void onResponse(File response);

    public abstract void onError(Exception e);

    /**
     * Writes the body to the destination file, reporting progress at each whole percent when the
     * length is known. Runs on the download thread.
     */
    public final File saveFile(InputStream in, long total) throws IOException {
        // Bound to the main looper, so inProgress runs there whichever thread saves.
        Handler handler = new Handler(Looper.getMainLooper());
        File file = new File(mDestFileDir, mDestFileName);
        // The directory must already exist, or FileOutputStream throws; an existing file is
        // overwritten.
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[BUFFER_SIZE];
            long done = 0;
            int percent = 0;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                // Posts only when the whole percent grows, so at most 100 times, and an unknown
                // length (0 or less) gives no progress. With total 200000, a first 8192-byte read
                // gives 4, posted as 0.04.
                if (total > 0 && done * 100 / total > percent) {
                    percent = (int) (done * 100 / total);
                    handler.post(new ProgressRunnable(percent / 100f));
                }
            }
        } finally {
            // Only the output is closed here; the input stream stays with the caller.
            out.close();
        }
        return file;
    }

    private class ProgressRunnable implements Runnable {
        /**
         * Each post carries its own value, so a runnable that runs late still reports the percent
         * it was made for.
         */
        private final float progress;

        ProgressRunnable(float progress) {
            this.progress = progress;
        }

        @Override
        public void run() {
            inProgress(progress);
        }
    }
}
