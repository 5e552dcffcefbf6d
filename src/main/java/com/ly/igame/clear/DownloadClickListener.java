/*
 * On click, downloads the stored URL with a new AdDownloader, labelled with the app name, then
 * clears the shared dialogShowing flag.
 */
package com.ly.igame.clear;

import android.content.DialogInterface;

/**
 * 点击后下载广告
 */
class DownloadClickListener implements DialogInterface.OnClickListener {
	final String downloadUrl;
	final AppConnect connect;

	DownloadClickListener(AppConnect appConnect, String downloadUrl) {
		this.connect = appConnect;
		this.downloadUrl = downloadUrl;
	}

	public void onClick(DialogInterface dialog, int which) {
		new AdDownloader().download(this.connect.context, this.downloadUrl, new SDKUtils(this.connect.context).getAppName());
		// The flag is static on AppConnect, so every instance sees it reset.
		AppConnect.dialogShowing = false;
	}
}
