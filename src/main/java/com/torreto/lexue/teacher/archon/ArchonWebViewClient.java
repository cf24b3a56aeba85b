/*
 * Routes WebView navigation and page-finish events into WebViewHelper, which loads links itself,
 * finishes the progress display and hooks image clicks.
 */
package com.torreto.lexue.teacher.archon;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torreto.lexue.teacher.util.ViewUtils;

class ArchonWebViewClient extends WebViewClient {
    final WebViewHelper webViewHelper;

    ArchonWebViewClient(WebViewHelper webViewHelper) {
        this.webViewHelper = webViewHelper;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // shouldOverrideUrl always returns true, so the WebView never follows links on its own.
        return webViewHelper.shouldOverrideUrl(url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        webViewHelper.onProgressUpdate(true, 100);
        if (webViewHelper.progressEnabled && webViewHelper.progressBar != null)
            ViewUtils.fadeOut(webViewHelper.progressBar);

        // Image click handlers can only be attached once the page has finished, because its img
        // elements do not exist before then.
        if (webViewHelper.imageClickEnabled)
            webViewHelper.injectImageListener();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Any TLS certificate error cancels the load instead of continuing.
        handler.cancel();
    }
}
