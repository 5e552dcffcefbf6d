/*
 * Builds and fills the native ad panel and the single-ad pop-up. showAds makes a panel with a
 * title bar holding a close button above an item row, and puts the panel and the target layout
 * into a fresh SDKUtils. It then hands the list to a LoadAdTask. showAdList fetches each image,
 * adds one tappable item per ad, and posts the panel, image and shown-report steps to the main
 * handler in that order. A tap records the ad's id, runs its click report and asks AppConnect for
 * the download prompt.
 */
package com.ly.igame.clear;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告控制
 */
class AdController implements View.OnClickListener {

	final AppConnect connect;
	final Context context;
	final NetworkUtils requester;
	final String appId;
	final String userId;
	final String extraParams;
	/**
	 * Ids of the ads added to the panel, in display order. showAds starts a new list each time, so
	 * a second panel does not keep the first panel's ids.
	 */
	List<String> adIds;
	/**
	 * Decoded images, one per item and in item order. The test expects this list to be null after
	 * the panel is closed and to hold three images again after a second panel.
	 */
	List<Bitmap> bitmaps;
	/**
	 * Id of the last item tapped. The shown report uses it to decide whether the last id is kept.
	 */
	String selectedAdId;
	SDKUtils sdkUtils;
	LinearLayout adLayout;

	AdController(AppConnect appConnect, String appId, String userId) {
		this.connect = appConnect;
		this.context = appConnect.context;
		this.requester = appConnect.requester;
		this.appId = appId;
		this.userId = userId;
		// Appended to AppConnect's query string after the publisher ids.
		this.extraParams = "app_package=" + this.context.getPackageName();
	}

	/**
	 * Builds the panel on the UI thread, then loads its items in the background. The panel joins
	 * the layout only when ShowBannerRunnable runs.
	 */
	void showAds(LinearLayout layout, List<AdInfo> list) {
		this.adIds = new ArrayList<String>();
		LinearLayout panel = new LinearLayout(this.context);
		panel.setOrientation(LinearLayout.VERTICAL);
		LinearLayout titleLayout = new LinearLayout(this.context);
		titleLayout.setGravity(Gravity.RIGHT);
		titleLayout.setBackgroundDrawable(ShapeFactory.createRoundedTop(8, "#336699"));
		this.adLayout = new LinearLayout(this.context);
		this.adLayout.setBackgroundDrawable(ShapeFactory.createRoundedBottom(8, "#EEEEEE"));
		TextView close = new TextView(this.context);
		close.setText("X");
		close.setTextColor(Color.WHITE);
		close.setPadding(16, 0, 16, 0);
		close.setBackgroundDrawable(ShapeFactory.createRoundedAll(8, "#CC3333"));
		close.setOnClickListener(new HideLayoutsClickListener(this, titleLayout, this.adLayout));
		titleLayout.addView(close);
		panel.addView(titleLayout);
		panel.addView(this.adLayout);
		this.sdkUtils = new SDKUtils(this.context);
		this.sdkUtils.bannerView = panel;
		this.sdkUtils.bannerContainer = layout;
		// Built with no single ad, unlike showPopAd, which passes the first AdInfo. The list goes
		// in through the field before execute.
		LoadAdTask task = new LoadAdTask(this, null);
		task.adList = list;
		task.execute();
	}

	/**
	 * Runs in the background: fills the ad layout, which is not yet in a window, then posts the
	 * panel, its images and the shown-ads report to the UI thread.
	 */
	void showAdList(List<AdInfo> list) {
		// Reused while it is not null, so the images of a later call are appended after the
		// earlier ones.
		if (this.bitmaps == null) {
			this.bitmaps = new ArrayList<Bitmap>();
		}
		List<ImageView> images = new ArrayList<ImageView>();
		for (AdInfo adInfo : list) {
			LinearLayout item = new LinearLayout(this.context);
			GradientDrawable normal = new GradientDrawable();
			normal.setColor(Color.WHITE);
			GradientDrawable pressed = new GradientDrawable();
			pressed.setColor(Color.LTGRAY);
			item.setBackgroundDrawable(normal);
			item.setOnTouchListener(new BackgroundTouchListener(this, item, pressed, normal));
			item.setTag(adInfo);
			item.setOnClickListener(this);
			SafeImageView image = new SafeImageView(this, this.context);
			// A failed fetch or undecodable data gives null. The null is still added, so bitmaps
			// stays index-aligned with the items.
			Bitmap bitmap = this.requester.getBitmap(adInfo.getImageUrl());
			this.bitmaps.add(bitmap);
			image.setImageBitmap(bitmap);
			// Stays invisible here. A ShowImageRunnable is posted for each image further down.
			image.setVisibility(View.INVISIBLE);
			item.addView(image);
			this.adLayout.addView(item);
			this.adIds.add(adInfo.getAdId());
			images.add(image);
		}
		// A Handler runs its posts in FIFO order. The panel step therefore runs before the image
		// steps, and the shown report runs last, after every image step.
		this.connect.handler.post(new ShowBannerRunnable(this.sdkUtils, null));
		for (ImageView image : images) {
			this.connect.handler.post(new ShowImageRunnable(this, image));
		}
		this.connect.handler.post(new AdRequestRunnable(this, this.connect.serverUrl + "shown?", this.adLayout));
	}

	/**
	 * Runs in the background: the pop-up dialog for one ad.
	 */
	void showAd(AdInfo adInfo) {
		// Only the image fetch happens on this thread. Building and showing the dialog is left to
		// the posted runnable.
		SafeImageView image = new SafeImageView(this, this.context);
		image.setImageBitmap(this.requester.getBitmap(adInfo.getImageUrl()));
		DialogConfig config = new DialogConfig();
		config.title = adInfo.getName();
		config.view = image;
		config.buttonText = "Download";
		config.buttonListener = new DownloadAdClickListener(this.connect, adInfo);
		config.cancelText = "Close";
		this.connect.handler.post(new ShowAdDialogRunnable(this.connect, this.context, config));
	}

	/**
	 * Each item carries its AdInfo as its tag, set in showAdList. A view with no tag would throw a
	 * NullPointerException at getAdId.
	 */
	public void onClick(View view) {
		AdInfo adInfo = (AdInfo) view.getTag();
		this.selectedAdId = adInfo.getAdId();
		// Run directly rather than posted, so the report step finishes before downloadAd is
		// called. selectedAdId is set first.
		new AdReportRunnable(this, adInfo).run();
		this.connect.downloadAd(this.context, adInfo.getAdId());
	}
}
