package com.ly.igame.clear;

import android.widget.LinearLayout;

/**
 * 缩小banner
 */
class CollapseBannerRunnable implements Runnable {
    final SDKUtils sdkUtils;

    CollapseBannerRunnable(SDKUtils sdkUtils) {
        this.sdkUtils = sdkUtils;
    }

    /**
     * Sets the height to 0 and the width to MATCH_PARENT. The view stays attached.
     */
    public void run() {
        this.sdkUtils.bannerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
    }
}
