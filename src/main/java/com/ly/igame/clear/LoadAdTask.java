/*
 * AsyncTask that hands either one ad or a list of ads to the controller on a background thread.
 */
package com.ly.igame.clear;

import android.os.AsyncTask;

import java.util.List;

/**
 * 加载广告异步任务
 */
class LoadAdTask extends AsyncTask<Void, Void, Boolean> {

	/**
	 * Not set by the constructor; it must be assigned before execute when adInfo is null.
	 */
	List<AdInfo> adList;
	AdInfo adInfo;
	final AdController controller;

	LoadAdTask(AdController adController, AdInfo adInfo) {
		this.controller = adController;
		this.adInfo = adInfo;
	}

	protected Boolean loadAds(Void... params) {
		// A null adInfo selects list mode. The result is always true.
		if (this.adInfo == null) {
			this.controller.showAdList(this.adList);
		} else {
			this.controller.showAd(this.adInfo);
		}
		return true;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return loadAds(params);
	}
}
