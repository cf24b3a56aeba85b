/*
 * Titled activity hosting a WebView through WebViewHelper, which it creates right after the layout
 * is set and to which it forwards pause, resume and destroy. Loading a URL that
 * PatternUtils.isSiteUrl accepts first clears the helper's data and replaces all cookies with a
 * ticket cookie for the logged-in teacher, so site pages open under the current session. Other
 * URLs load without touching cookies.
 */
package com.torreto.lexue.teacher.activity.base;

import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.archon.WebViewHelper;
import com.torreto.lexue.teacher.util.PatternUtils;

public class BaseWebActivity extends BaseTitledActivity {

	/**
	 * The ticket is the only format argument, and Max-Age=3600 makes the cookie expire one hour
	 * after it is set.
	 */
	private static final String TICKET_COOKIE_FORMAT = "ticket=%1$s;Max-Age=3600;Domain=.sample-site.example;Path=/";

	private WebViewHelper webHelper;

	public void onCreateWebView(Bundle savedInstanceState, int layoutId,
			boolean useFixedTitle, boolean javascriptEnabled,
			boolean zoomControl) {
		// Calls BaseTitledActivity's version directly, bypassing this class's override, so
		// initWebView runs once with the given flags; the layout is expected to provide
		// R.id.webView and R.id.progressNavigationBar.
		super.onCreateWithLayout(savedInstanceState, layoutId);

		initWebView(useFixedTitle, javascriptEnabled, zoomControl);
	}
	@Override
	public void onCreateWithLayout(Bundle savedInstanceState, int layoutId) {
		super.onCreateWithLayout(savedInstanceState, layoutId);
		// Plain layout creation gets a web view with fixed title, JavaScript and zoom controls all
		// off.
		initWebView(false, false, false);
	}
	

	@Override
	public void onPause() {
		super.onPause();

		if (webHelper != null) {
			webHelper.onPause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		if (webHelper != null) {
			webHelper.onResume();
		}
	}

	private void initWebView(boolean useFixedTitle, boolean javascriptEnabled,
			boolean zoomControl) {
		webHelper = new WebViewHelper(this, R.id.webView);
		webHelper.bindProgressBar(R.id.progressNavigationBar);
		webHelper.configure(useFixedTitle, javascriptEnabled, zoomControl);
	}

	public void loadUrl(String url) {
		if (isWebUrl(url)) {
			syncCookie(url);
		}

		webHelper.loadUrl(url);
	}

	protected void loadUrlWithoutCookie(String url) {
		// The argument goes to loadHtml rather than loadUrl, and no cookies are synced.
		webHelper.loadHtml(url);
	}

	protected void setupEnvironment() {
		webHelper.clearData();
	}

	private boolean isWebUrl(String url) {
		return PatternUtils.isSiteUrl(url);
	}

	@SuppressWarnings("deprecation")
	private void syncCookie(String url) {
		setupEnvironment();

		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		// Every stored cookie is removed, not only this site's, so a teacher who is not logged in
		// ends up with none.
		cookieManager.removeAllCookie();
		if (TeacherSession.isLoggedIn()) {
			String ticketCookie = String.format(TICKET_COOKIE_FORMAT,
					TeacherSession.getTeacher().getTicket());
			cookieManager.setCookie(url, ticketCookie);
		}
		// sync writes the cookie changes to storage before the page load that follows.
		CookieSyncManager.getInstance().sync();
	}

	protected WebViewHelper getWebHelper() {
		return webHelper;
	}

	@Override
	public void onDestroy() {
		// Set to null after destroy so the helper is not reused once the activity is torn down.
		if (webHelper != null) {
			webHelper.destroy();
			webHelper = null;
		}

		super.onDestroy();
	}

}
