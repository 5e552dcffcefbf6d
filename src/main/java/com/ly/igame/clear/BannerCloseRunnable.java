/*
 * Closes the banner: it shrinks the banner view to zero height, removes every child from the
 * banner container, then tells the listener.
 */
package com.ly.igame.clear;

import android.widget.LinearLayout;

/**
 * banner关闭
 */
class BannerCloseRunnable implements Runnable {
    final SDKUtils sdkUtils;

    BannerCloseRunnable(SDKUtils sdkUtils) {
        this.sdkUtils = sdkUtils;
    }

    public void run() {
        this.sdkUtils.bannerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        this.sdkUtils.bannerContainer.removeAllViews();
        // The listener is optional, and null means no callback.
        if (this.sdkUtils.bannerListener != null) {
            this.sdkUtils.bannerListener.onBannerClose();
        }
    }
}
