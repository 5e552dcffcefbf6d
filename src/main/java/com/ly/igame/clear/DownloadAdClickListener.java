/*
 * Dialog button handler that asks AppConnect to download the ad whose ID comes from the stored
 * AdInfo, using the connection's own context.
 */
package com.ly.igame.clear;

import android.content.DialogInterface;

class DownloadAdClickListener implements DialogInterface.OnClickListener {

	final AdInfo adInfo;
	final AppConnect connect;

	DownloadAdClickListener(AppConnect appConnect, AdInfo adInfo) {
		this.connect = appConnect;
		this.adInfo = adInfo;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.connect.downloadAd(this.connect.context, this.adInfo.getAdId());
	}
}
