/*
 * A BaseAction whose execute step loads the stored URL into the stored WebView.
 */
package com.ly.igame.clear;

import android.webkit.WebView;

class UrlLoadAction extends BaseAction {

	final NetworkUtils utils;
	final String url;
	final WebView webView;

	UrlLoadAction(NetworkUtils networkUtils, WebView webView, String url) {
		this.utils = networkUtils;
		this.webView = webView;
		this.url = url;
	}

	protected void onExecute() {
		// Does nothing when the WebView is null or the URL is empty.
		if (this.webView != null && !NetworkUtils.isEmpty(this.url)) {
			this.webView.loadUrl(this.url);
		}
	}
}
