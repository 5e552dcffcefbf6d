/*
 * Lets a host hear when the banner page closes the banner.
 */
package com.ly.igame.clear;

/**
 * 广告条监听
 */
public interface BannerListener {

	void onBannerClose();
}
