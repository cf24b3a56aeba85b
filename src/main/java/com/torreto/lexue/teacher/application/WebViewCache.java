/*
 * Path of the web view cache folder inside the app's private files directory, fixed when the class
 * loads.
 */
package com.torreto.lexue.teacher.application;

public class WebViewCache {

    public static final String WEBVIEW_CACHE_DIR = 
            LeXue.getAppContext().getFilesDir().getAbsolutePath() + "/com.torreto.lexue.webview";
}
