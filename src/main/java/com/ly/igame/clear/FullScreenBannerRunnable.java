/*
 * Sizes the banner view to the full width and height of the Activity's default display.
 */
package com.ly.igame.clear;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * 全屏banner
 */
class FullScreenBannerRunnable implements Runnable {
    final SDKUtils sdkUtils;

    FullScreenBannerRunnable(SDKUtils sdkUtils) {
        this.sdkUtils = sdkUtils;
    }

    public void run() {
        // context must be an Activity, because the display comes from its WindowManager; both
        // sizes are in pixels.
        this.sdkUtils.bannerView.setLayoutParams(new LinearLayout.LayoutParams(((Activity) this.sdkUtils.context).getWindowManager().getDefaultDisplay().getWidth(), ((Activity) this.sdkUtils.context).getWindowManager().getDefaultDisplay().getHeight()));
    }
}
