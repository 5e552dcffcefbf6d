/*
 * Forwards the banner WebView's page events to the main handler. A started load, a finished load
 * and a load error each post a runnable that resizes or collapses the banner.
 */
package com.ly.igame.clear;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 广告条网页客户端
 */
class BannerHolder extends WebViewClient {

	final AdBanner banner;

	BannerHolder(AdBanner adBanner) {
		this.banner = adBanner;
	}

	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		this.banner.handler.post(new ResizeWidthRunnable(this));
	}

	public void onPageFinished(WebView view, String url) {
		this.banner.handler.post(new ResizeWebViewRunnable(this, view));
	}

	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		this.banner.handler.post(new CollapseViewRunnable(this));
	}
}
