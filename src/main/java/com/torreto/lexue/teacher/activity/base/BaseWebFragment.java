/*
 * Fragment counterpart of BaseWebActivity. A subclass hands over its WebView through setWebView,
 * which builds the WebViewHelper. Site URLs get the session ticket cookie before loading, and
 * pause, resume and destroy are forwarded to the helper.
 */
package com.torreto.lexue.teacher.activity.base;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.archon.WebViewHelper;
import com.torreto.lexue.teacher.util.PatternUtils;

public class BaseWebFragment extends BaseFragment {

	/**
	 * Same layout as the activity's cookie string but for a different domain; the cookie expires
	 * 3600 seconds after it is set.
	 */
	private static final String TICKET_COOKIE_FORMAT = "ticket=%1$s;Max-Age=3600;Domain=.app.example;Path=/";

	private WebViewHelper webHelper;
	/**
	 * setWebView must run before any loading method, because those methods use webHelper without a
	 * null check.
	 */
	private WebView webView;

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
		webHelper = new WebViewHelper(getActivity(), webView);
		webHelper.configure(useFixedTitle, javascriptEnabled, zoomControl);
	}

	protected void loadUrl(String url) {
		if (isWebUrl(url)) {
			syncCookie(url);
		}

		webHelper.loadUrl(url);
	}

	protected void loadUrlWithoutCookie(String url) {
		webHelper.loadHtml(url);
	}

	protected void stopLoading() {
		webHelper.clearData();
	}

	private boolean isWebUrl(String url) {
		return PatternUtils.isSiteUrl(url);
	}

	@SuppressWarnings("deprecation")
	private void syncCookie(String url) {
		// Helper data is cleared before the cookies are replaced, in the same order as the
		// activity version.
		stopLoading();

		CookieSyncManager.createInstance(getActivity());
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		// Wipes every cookie in the app's WebView cookie store before the ticket is added.
		cookieManager.removeAllCookie();
		if (TeacherSession.isLoggedIn()) {
			String ticketCookie = String.format(TICKET_COOKIE_FORMAT,
					TeacherSession.getTeacher().getTicket());
			cookieManager.setCookie(url, ticketCookie);
		}
		CookieSyncManager.getInstance().sync();
	}

	protected WebViewHelper getWebHelper() {
		return webHelper;
	}

	@Override
	public void onDestroy() {
		if (webHelper != null) {
			webHelper.destroy();
			webHelper = null;
		}

		super.onDestroy();
	}

	protected void setWebView(WebView webView) {
		this.webView = webView;
		// Fixed-title mode is on, and JavaScript and zoom controls are off.
		initWebView(true, false, false);
	}

}
