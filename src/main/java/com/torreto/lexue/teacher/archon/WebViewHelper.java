/*
 * Wraps a WebView with setup, page loading, progress and title reporting, and an optional
 * tap-to-view hook for images. configure must run before loadUrl. It installs
 * ArchonWebChromeClient and ArchonWebViewClient, which call back into onProgressUpdate,
 * onTitleUpdate and shouldOverrideUrl, and it creates the handler that the loadUrl timeout uses. A
 * load is reported done when the page finishes and again when the ten-second timeout fires,
 * whichever comes first. With image clicks enabled, a script injected after each page routes image
 * taps to JsImageBridge.
 */
package com.torreto.lexue.teacher.archon;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.ZoomButtonsController;

import com.torreto.lexue.teacher.activity.common.ImageViewerActivity;

public class WebViewHelper {
    private Activity activity;
    private WebView webView;

    /**
     * Read by ArchonWebViewClient, which fades the bar out after a page only when this is true and
     * a bar is set.
     */
    boolean progressEnabled = false;
    /**
     * Can only become true on API 17 and up; when true, each finished page gets image click
     * handlers.
     */
    boolean imageClickEnabled = false;
    ProgressBar progressBar;

    private WebProgressListener progressListener;
    private WebTitleListener titleListener;

    private Handler handler;
    private Runnable timeoutRunnable;

    /**
     * After this many milliseconds, a load is reported done even if the page has not finished.
     */
    private static final int TIMEOUT_MS = 10000;

    public interface WebProgressListener {
        void onProgress(boolean done, int progress);
    }

    public interface WebTitleListener {
        void onTitle(String title);
    }

    public WebViewHelper(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    public WebViewHelper(Activity activity, int webViewId) {
        this(activity, (WebView) activity.findViewById(webViewId));
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
        // The bar works in percent, matching the 0 to 100 values from onProgressUpdate.
        this.progressBar.setMax(100);
        this.progressBar.setProgress(0);
    }

    public void bindProgressBar(int progressBar) {
        setProgressBar((ProgressBar) activity.findViewById(progressBar));
    }

    public void setProgressEnabled(boolean progressEnabled) {
        this.progressEnabled = progressEnabled;
    }

    public void setWebBackground(int resId) {
        webView.setBackgroundColor(resId);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void setImageClickEnabled(boolean imageClickEnabled) {
        // Below API 17 the flag stays false, so no bridge is added and no script is ever injected.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            this.imageClickEnabled = imageClickEnabled;
            if (this.imageClickEnabled) {
                webView.getSettings().setJavaScriptEnabled(true);
                // imagelistener is the name the injected script calls as window.imagelistener.
                webView.addJavascriptInterface(new JsImageBridge(activity), "imagelistener");
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(21)
    public void configure(boolean javascript, boolean zoom, boolean cache) {
        // Undoes the timer pause from destroy; pauseTimers applies to every WebView in the
        // process, so without this, scripts in a newly configured view could stay paused.
        webView.resumeTimers();
        webView.getSettings().setJavaScriptEnabled(javascript);
        // The javascript flag also controls automatic window opening and DOM storage.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(javascript);
        webView.getSettings().setDomStorageEnabled(javascript);
        webView.getSettings().setSupportZoom(zoom);
        webView.getSettings().setBuiltInZoomControls(zoom);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // With cache off, every load bypasses the HTTP cache, and app cache and database storage
        // are disabled.
        webView.getSettings().setCacheMode(cache ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAppCacheEnabled(cache);
        webView.getSettings().setDatabaseEnabled(cache);
        webView.setBackgroundColor(Color.WHITE);
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21)
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Zoom stays possible, but the on-screen buttons are hidden: through
        // setDisplayZoomControls from API 11, or by hiding the ZoomButtonsController's controls
        // before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            webView.getSettings().setDisplayZoomControls(false);
        else
            new ZoomButtonsController(webView).getZoomControls().setVisibility(View.GONE);

        webView.setWebChromeClient(new ArchonWebChromeClient(this));
        webView.setWebViewClient(new ArchonWebViewClient(this));

        // Creates the timeout handler on the calling thread's looper; startTimeout depends on it.
        initTimeout();
    }

    public void loadUrl(String url) {
        // Restarts the timeout and resets progress to 0 before loading, so each load gets its own
        // ten seconds.
        startTimeout();
        onProgressUpdate(false, 0);
        webView.loadUrl(url);
    }

    public void loadHtml(String html) {
        // Starts no timeout and sends no initial progress, so completion is reported only by the
        // WebView clients.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    public void clearData() {
        webView.clearHistory();
        webView.clearFormData();
        webView.clearCache(true);
    }

    /**
     * Stops timers and the current load and replaces the page before the reference is dropped.
     * From then on, any method that touches webView must not be called.
     */
    public void destroy() {
        webView.pauseTimers();
        webView.stopLoading();
        webView.loadData("<a></a>", "text/html", "utf-8");
        webView.clearCache(false);
        webView = null;
    }

    public void onPause() {
        webView.onPause();
    }

    public void onResume() {
        webView.onResume();
    }

    /**
     * done forces the bar to 100 whatever progress says, but the listener still gets the raw
     * values, for example done with 92 from the chrome client.
     */
    protected void onProgressUpdate(boolean done, int progress) {
        if (progressBar != null) {
            if (done)
                progressBar.setProgress(100);
            else
                progressBar.setProgress(progress);
        }

        if (progressListener != null)
            progressListener.onProgress(done, progress);
    }

    protected void onTitleUpdate(String title) {
        if (titleListener != null)
            titleListener.onTitle(title);
    }

    /**
     * Links other than about:blank go through loadUrl so each gets a fresh timeout and reset
     * progress. about:blank is dropped, and returning true keeps the WebView from loading anything
     * itself.
     */
    protected boolean shouldOverrideUrl(String url) {
        if (!url.equalsIgnoreCase("about:blank"))
            loadUrl(url);
        return true;
    }

    protected void setWebVisibility(int visibility) {
        webView.setVisibility(visibility);
    }

    public class JsImageBridge {
        private Activity activity;

        public JsImageBridge(Activity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void openImage(String url) {
            // Opens the image viewer with this single image at index 0.
            ImageViewerActivity.start(activity, new String[]{url}, 0, -1);
        }
    }

    private void initTimeout() {
        handler = new Handler();
        timeoutRunnable = new WebTimeoutRunnable(this);
    }

    /**
     * Removes any pending timeout before posting a new one, so only the latest load's timeout can
     * fire.
     */
    private void startTimeout() {
        if (handler != null && timeoutRunnable != null)
            handler.removeCallbacks(timeoutRunnable);

        handler.postDelayed(timeoutRunnable, TIMEOUT_MS);
    }

    final void injectImageListener() {
        // Skipped once destroy has cleared the WebView reference.
        if (webView != null)
            webView.loadUrl("javascript:(function(){" +
                    "var objs = document.getElementsByTagName(\"img\"); " +
                    "for(var i=0; i<objs.length; i++)  " +
                    "{" +
                    "    var obj = objs[i];" +
                    "    if (obj.src.toLowerCase().indexOf('http://') > -1 || obj.src.toLowerCase().indexOf('https://') > -1)" +
                    "    {" +
                    "        objs[i].onclick=function()" +
                    "          {" +
                    "              window.imagelistener.openImage(this.src);" +
                    "        }" +
                    "      }" +
                    "  }" +
                    "})()");
    }

    public void setProgressListener(WebProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setTitleListener(WebTitleListener titleListener) {
        this.titleListener = titleListener;
    }
}
