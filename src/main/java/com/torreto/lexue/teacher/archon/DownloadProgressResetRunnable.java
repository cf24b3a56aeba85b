/*
 * Posted by AppUpdater.postProgress; it clears the throttle so the next progress update is shown.
 */
package com.torreto.lexue.teacher.archon;

class DownloadProgressResetRunnable implements Runnable {
    @Override
    public void run() {
        AppUpdater.progressThrottled = false;
    }
}
