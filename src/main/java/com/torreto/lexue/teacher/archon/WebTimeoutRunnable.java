/*
 * Posted by WebViewHelper when a load starts; if it is still pending after the timeout, it reports
 * the page as done at 100 percent.
 */
package com.torreto.lexue.teacher.archon;

class WebTimeoutRunnable implements Runnable {
    final WebViewHelper helper;

    WebTimeoutRunnable(WebViewHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.onProgressUpdate(true, 100);
    }
}
