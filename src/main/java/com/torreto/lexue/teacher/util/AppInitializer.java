/*
 * init must run once, early, before anything writes images or captures. The handler it installs
 * wraps whatever default handler existed at that moment, so after logging, a crash still goes
 * through the usual handling.
 */
package com.torreto.lexue.teacher.util;

import com.torreto.lexue.teacher.application.AppConfig;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Work done once in the main process before the modules start: the app's directories, and a
 * crash handler that appends the stack trace to AppConfig.LOG_FILE before the default handling.
 */
public class AppInitializer {

    public static void init() {
        new File(AppConfig.IMAGE_DIR).mkdirs();
        new File(AppConfig.CAPTURE_DIR).mkdirs();
        // Only the log's parent directory is made; the append writer creates the file itself on
        // the first crash.
        new File(AppConfig.LOG_FILE).getParentFile().mkdirs();
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable error) {
                try {
                    // Writes a line with the time and thread name, then the trace; any failure
                    // while writing is swallowed, so the earlier handler still runs.
                    PrintWriter writer = new PrintWriter(new FileWriter(AppConfig.LOG_FILE, true));
                    writer.println(new java.util.Date() + " " + thread.getName());
                    error.printStackTrace(writer);
                    writer.close();
                } catch (Exception ignored) {
                }
                // With no earlier handler, only the log entry is written.
                if (defaultHandler != null) {
                    defaultHandler.uncaughtException(thread, error);
                }
            }
        });
    }
}
