/*
 * Sizes the banner view and attaches it to the banner container only if it has no parent yet.
 */
package com.ly.igame.clear;

import android.widget.LinearLayout;

class ShowBannerRunnable implements Runnable {
    final SDKUtils sdkUtils;
    final String height;

    ShowBannerRunnable(SDKUtils sdkUtils, String height) {
        this.sdkUtils = sdkUtils;
        this.height = height;
    }

    public void run() {
        int adWidth = this.sdkUtils.initAdWidth();
        // An empty height falls back to a 6.4:1 ratio, so width 640 gives 100. A non-empty height
        // must be an integer string, or parseInt throws.
        int adHeight = !NetworkUtils.isEmpty(this.height) ? Integer.parseInt(this.height) : (int) (adWidth / 6.4f);
        this.sdkUtils.bannerView.setLayoutParams(new LinearLayout.LayoutParams(adWidth, adHeight));
        // Checking the parent avoids adding the same child twice, which Android rejects.
        if (this.sdkUtils.bannerView.getParent() == null) {
            this.sdkUtils.bannerContainer.addView(this.sdkUtils.bannerView);
        }
    }
}
