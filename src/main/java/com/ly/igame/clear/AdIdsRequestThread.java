/*
 * Runs on its own thread: it polls every 100 ms until the ad layout held by the AdRequestRunnable
 * is null or no longer shown. It then recycles and drops the controller's cached bitmaps and sends
 * the collected ad IDs to the runnable's URL. All the state it reads and changes lives on the
 * shared controller.
 */
package com.ly.igame.clear;

import java.util.Iterator;

class AdIdsRequestThread extends Thread {

	final AdRequestRunnable runnable;

	AdIdsRequestThread(AdRequestRunnable adRequestRunnable) {
		this.runnable = adRequestRunnable;
	}

	public void run() {
		// 等待广告布局隐藏后回收图片并上报广告ID
		do {
			// The loop body runs at least once, so there is always a 100 ms delay even when the
			// layout is already null or hidden.
			try {
				Thread.sleep(100);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} while (this.runnable.adLayout != null && this.runnable.adLayout.isShown());
		// With no IDs, nothing is recycled or sent, and the bitmaps stay untouched.
		if (this.runnable.controller.adIds != null && !this.runnable.controller.adIds.isEmpty()) {
			try {
				if (!(this.runnable.controller.bitmaps == null || this.runnable.controller.bitmaps.isEmpty())) {
					for (int i = 0; i < this.runnable.controller.bitmaps.size(); i++) {
						if (!(this.runnable.controller.bitmaps.get(i) == null || this.runnable.controller.bitmaps.get(i).isRecycled())) {
							this.runnable.controller.bitmaps.get(i).recycle();
						}
					}
					this.runnable.controller.bitmaps.clear();
					this.runnable.controller.bitmaps = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// With no selected ID, or a selected ID missing from the list, and more than one ID,
			// the last ID is dropped: [a, b, c] becomes [a, b]. A lone ID is always kept.
			if ((NetworkUtils.isEmpty(this.runnable.controller.selectedAdId)
					|| this.runnable.controller.adIds.lastIndexOf(this.runnable.controller.selectedAdId) == -1)
					&& this.runnable.controller.adIds.size() > 1) {
				this.runnable.controller.adIds.remove(this.runnable.controller.adIds.size() - 1);
			}
			Iterator<String> it = this.runnable.controller.adIds.iterator();
			// IDs are joined with ';' and the trailing separator is cut, so [a, b] gives "a;b".
			String ids = "";
			while (it.hasNext()) {
				ids = ids + it.next() + ";";
			}
			if (ids.lastIndexOf(";") != -1) {
				ids = ids.substring(0, ids.length() - 1);
			}
			// The fragment starts with '&', and extraParams is appended after another '&' as
			// given.
			this.runnable.controller.requester.send(this.runnable.url, ("&ad_ids=" + ids + "&publisher_app_id="
					+ this.runnable.controller.appId + "&publisher_user_id=" + this.runnable.controller.userId
					+ "&" + this.runnable.controller.extraParams));
		}
	}
}
