/*
 * Recomputes the banner width through a new SDKUtils and applies it with zero height, so the
 * banner keeps its width but takes no vertical space.
 */
package com.ly.igame.clear;

import android.widget.LinearLayout;

class ResizeWidthRunnable implements Runnable {

	final BannerHolder holder;

	ResizeWidthRunnable(BannerHolder bannerHolder) {
		this.holder = bannerHolder;
	}

	public void run() {
		this.holder.banner.adWidth = new SDKUtils(this.holder.banner.context).initAdWidth();
		this.holder.banner.layout.setLayoutParams(new LinearLayout.LayoutParams(this.holder.banner.adWidth, 0));
	}
}
