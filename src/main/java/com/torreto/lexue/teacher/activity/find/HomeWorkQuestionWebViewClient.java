/*
 * WebView client for the homework question detail screen that loads each requested URL into the
 * same WebView.
 */
package com.torreto.lexue.teacher.activity.find;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class HomeWorkQuestionWebViewClient extends WebViewClient {

    final FindHomeWorkQuestionDetailActivity activity;

    public HomeWorkQuestionWebViewClient(FindHomeWorkQuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Keep navigation inside this WebView
        view.loadUrl(url);
        // Returning true tells the WebView that this client has handled the load, since loadUrl
        // was already called on it.
        return true;
    }
}
