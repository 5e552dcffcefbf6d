/*
 * Recomputes the banner width, then sizes the banner layout to it unless the WebView's title is
 * "error" in any case. It uses zero height when the banner is hidden and wrapped height otherwise.
 */
package com.ly.igame.clear;

import android.webkit.WebView;
import android.widget.LinearLayout;

/**
 * 根据WebView标题调整布局大小
 */
class ResizeWebViewRunnable implements Runnable {

	final WebView webView;
	final BannerHolder holder;

	ResizeWebViewRunnable(BannerHolder bannerHolder, WebView webView) {
		this.holder = bannerHolder;
		this.webView = webView;
	}

	public void run() {
		this.holder.banner.adWidth = new SDKUtils(this.holder.banner.context).initAdWidth();
		// On an error title only the adWidth field changes, and the layout keeps its previous
		// params.
		if (!"error".equalsIgnoreCase(this.webView.getTitle())) {
			if (this.holder.banner.hidden) {
				this.holder.banner.layout.setLayoutParams(new LinearLayout.LayoutParams(this.holder.banner.adWidth, 0));
			} else {
				this.holder.banner.layout.setLayoutParams(new LinearLayout.LayoutParams(this.holder.banner.adWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
			}
		}
	}
}
