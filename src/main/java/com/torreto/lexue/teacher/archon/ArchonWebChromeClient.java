/*
 * Relays page progress and titles from the WebView to WebViewHelper and shows JavaScript alerts as
 * toasts instead of dialogs.
 */
package com.torreto.lexue.teacher.archon;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.torreto.lexue.teacher.util.ToastUtils;

class ArchonWebChromeClient extends WebChromeClient {
    final WebViewHelper webViewHelper;

    ArchonWebChromeClient(WebViewHelper webViewHelper) {
        this.webViewHelper = webViewHelper;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Progress of 90 or more already counts as done, so a value of 92 sets the progress bar to
        // 100.
        webViewHelper.onProgressUpdate(newProgress >= 90, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        webViewHelper.onTitleUpdate(title);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        ToastUtils.showToast(message);
        // Confirming the result and returning true marks the alert as handled, so the WebView
        // shows no dialog of its own and the script continues.
        result.confirm();
        return true;
    }
}
