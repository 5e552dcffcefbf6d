package com.ly.igame.clear;

import android.widget.LinearLayout;

/**
 * 收缩
 */
class CollapseViewRunnable implements Runnable {

	final BannerHolder holder;

	CollapseViewRunnable(BannerHolder bannerHolder) {
		this.holder = bannerHolder;
	}

	/**
	 * Sets WRAP_CONTENT width and zero height, which hides the banner without detaching it.
	 */
	public void run() {
		this.holder.banner.layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0));
	}
}
