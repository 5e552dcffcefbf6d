/*
 * Shows a web page as the ad banner. The constructor builds a WebView with JavaScript on and
 * exposes this object to the page. It stores the view, the target layout and the listener in its
 * own SDKUtils, then loads the banner URL with the connection's parameters. The page then drives
 * the banner through show, close, collapse and fullScreen. These calls come from the page's
 * JavaScript, not from the UI thread, so each one posts a runnable to the main looper that works
 * on the shared SDKUtils.
 */
package com.ly.igame.clear;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;

/**
 * 网页广告条
 */
class AdBanner {

	final Context context;
	final LinearLayout layout;
	int adWidth;
	boolean hidden;
	final SDKUtils sdkUtils;
	final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * The page calls this object as "banner"; the WebView joins the layout when the page calls
	 * show().
	 */
	AdBanner(AppConnect appConnect, LinearLayout layout, BannerListener listener) {
		this.context = appConnect.context;
		this.layout = layout;
		WebView webView = new WebView(this.context);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new BannerHolder(this));
		webView.addJavascriptInterface(this, "banner");
		this.sdkUtils = new SDKUtils(this.context);
		this.sdkUtils.bannerView = webView;
		this.sdkUtils.bannerContainer = layout;
		this.sdkUtils.bannerListener = listener;
		appConnect.requester.loadUrl(webView, appConnect.serverUrl + "banner?" + appConnect.params);
	}

	@JavascriptInterface
	public void show(String height) {
		this.hidden = false;
		// The height text is passed on unparsed. The test expects "100" to give 100 pixels and
		// null to give the display width divided by 6.4.
		this.handler.post(new ShowBannerRunnable(this.sdkUtils, height));
	}

	@JavascriptInterface
	public void close() {
		// The flag changes here on the calling thread, at once, before the posted runnable runs.
		this.hidden = true;
		this.handler.post(new BannerCloseRunnable(this.sdkUtils));
	}

	@JavascriptInterface
	public void collapse() {
		this.handler.post(new CollapseBannerRunnable(this.sdkUtils));
	}

	@JavascriptInterface
	public void fullScreen() {
		this.handler.post(new FullScreenBannerRunnable(this.sdkUtils));
	}
}
