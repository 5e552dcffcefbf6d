/*
 * Public entry point a host app uses to show ads. The constructor fixes the server URL and a query
 * string of publisher ids and package name, which most requests carry. It also fetches the ad list
 * on a background thread. The list panel and the pop-up go through AdController, the banner
 * through AdBanner, offers through a WebView dialog, and downloads through a prompt whose state
 * sits in a static flag. Dialog work is posted to the main-looper handler.
 */
package com.ly.igame.clear;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用连接
 */
public class AppConnect {

	/**
	 * Shared by all instances; while it is true, downloadAd returns at once. The test expects both
	 * the Cancel and the Download buttons to clear it.
	 */
	static boolean dialogShowing;
	/**
	 * Static and replaced by each new instance. The test expects the offers dialog to record
	 * pref_offers_shown here.
	 */
	static SharedPreferences preferences;
	final Context context;
	final String serverUrl;
	final String params;
	final NetworkUtils requester;
	final AdController controller;
	final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Volatile because the background thread replaces the whole list. Readers see either the empty
	 * starting list or the parsed one.
	 */
	volatile List<AdInfo> adList = new ArrayList<AdInfo>();
	AdBanner banner;

	/**
	 * Reads the ad list in the background; until it arrives the list is empty.
	 */
	public AppConnect(Context context, String serverUrl, String appId, String userId) {
		this.context = context;
		this.serverUrl = serverUrl;
		preferences = context.getSharedPreferences("app_connect", Context.MODE_PRIVATE);
		this.requester = new NetworkUtils(context);
		this.controller = new AdController(this, appId, userId);
		// Starts with &, so it can follow a bare ? as in "ads?" + params.
		this.params = "&publisher_app_id=" + appId + "&publisher_user_id=" + userId + "&"
				+ this.controller.extraParams;
		new Thread() {
			public void run() {
				AppConnect.this.adList = AdInfo.parseList(AppConnect.this.requester.send(
						AppConnect.this.serverUrl + "ads?", AppConnect.this.params));
			}
		}.start();
	}

	public void showAdList(LinearLayout layout) {
		// Passes the current list, which is still empty if the fetch has not finished.
		this.controller.showAds(layout, this.adList);
	}

	public void showPopAd() {
		// showPopAd passes only the first ad of the list.
		if (!this.adList.isEmpty()) {
			new LoadAdTask(this.controller, this.adList.get(0)).execute();
		}
	}

	public void showBanner(LinearLayout layout, BannerListener listener) {
		this.banner = new AdBanner(this, layout, listener);
	}

	public void showOffers() {
		WebView webView = new WebView(this.context);
		this.requester.loadUrl(webView, this.serverUrl + "offers?" + this.params);
		Dialog dialog = new Dialog(this.context);
		dialog.setContentView(webView);
		dialog.setOnShowListener(new OffersShownListener(this));
		// Showing is posted to the main handler rather than done here.
		this.handler.post(new ShowDialogRunnable(this, dialog));
	}

	/**
	 * Shows the download prompt, unless one is already showing.
	 */
	public void downloadAd(Context context, String adId) {
		if (dialogShowing) {
			return;
		}
		// Set before posting, so a second call made before the prompt appears is also dropped.
		dialogShowing = true;
		DialogConfig config = new DialogConfig();
		config.title = "Download";
		config.message = "Download this app?";
		config.buttonText = "Download";
		// The download URL carries only ad_id, not the publisher parameters.
		config.buttonListener = new DownloadClickListener(this, this.serverUrl + "download?ad_id=" + adId);
		config.cancelText = "Cancel";
		config.cancelListener = new ResetFlagClickListener(this);
		this.handler.post(new ShowPromptRunnable(this, new AdDialogFactory().create(context, config)));
	}

	public void showExitDialog() {
		// Uses a fresh SDKUtils with no banner state. Its prompt is shown at once, so this must be
		// called on the UI thread.
		new SDKUtils(this.context).showExitDialog();
	}
}
