/*
 * Holds per-view state and helpers. Each banner or panel gets its own instance, which stores the
 * view to show, the layout it goes into and a close listener that may be null; the posted
 * runnables act on these. It also reads the screen width and builds the exit prompt.
 */
package com.ly.igame.clear;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * SDK工具
 */
class SDKUtils {

	Context context;
	View bannerView;
	LinearLayout bannerContainer;
	BannerListener bannerListener;

	SDKUtils(Context context) {
		this.context = context;
	}

	/**
	 * The display width in pixels.
	 */
	int initAdWidth() {
		return this.context.getResources().getDisplayMetrics().widthPixels;
	}

	String getAppName() {
		return this.context.getApplicationInfo().loadLabel(this.context.getPackageManager()).toString();
	}

	void showExitDialog() {
		DialogConfig config = new DialogConfig();
		config.title = "Exit";
		config.message = "Leave " + getAppName() + "?";
		config.buttonText = "Exit";
		config.buttonListener = new CancelFinishClickListener(this);
		config.cancelText = "Cancel";
		new AdDialogFactory().create(this.context, config).show();
	}
}
