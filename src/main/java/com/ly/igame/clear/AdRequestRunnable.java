/*
 * Holds the controller, target URL and ad layout that AdIdsRequestThread reads. Running it starts
 * that thread, which waits for the layout to hide before reporting the ad IDs.
 */
package com.ly.igame.clear;

import android.widget.LinearLayout;

/**
 * 广告请求
 */
class AdRequestRunnable implements Runnable {

	final AdController controller;
	String url;
	LinearLayout adLayout;

	AdRequestRunnable(AdController adController, String url, LinearLayout adLayout) {
		this.controller = adController;
		this.url = url;
		this.adLayout = adLayout;
	}

	public void run() {
		try {
			new AdIdsRequestThread(this).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
