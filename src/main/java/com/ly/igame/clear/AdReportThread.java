/*
 * Sends one ad report on a background thread, posting the app ID, user ID and extra parameters
 * from the shared controller to the ad's own report URL.
 */
package com.ly.igame.clear;

class AdReportThread extends Thread {

	final AdReportRunnable runnable;

	AdReportThread(AdReportRunnable adReportRunnable) {
		this.runnable = adReportRunnable;
	}

	public void run() {
		String params = "&publisher_app_id=" + this.runnable.controller.appId + "&publisher_user_id="
				+ this.runnable.controller.userId + "&" + this.runnable.controller.extraParams;
		this.runnable.controller.requester.send(this.runnable.adInfo.getReportUrl(), params);
	}
}
