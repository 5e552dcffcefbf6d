/*
 * Carries a controller and one ad's info; running it only starts an AdReportThread, so the report
 * request leaves the calling thread.
 */
package com.ly.igame.clear;

/**
 * 广告报告
 */
class AdReportRunnable implements Runnable {

	final AdController controller;
	AdInfo adInfo;

	AdReportRunnable(AdController adController, AdInfo adInfo) {
		this.controller = adController;
		this.adInfo = adInfo;
	}

	public void run() {
		new AdReportThread(this).start();
	}
}
