/*
 * Walks a host app through each public AppConnect call against a local AdServer and prints what
 * each call produced, ending with the server's request log. The activity holds two stacked
 * layouts: the top one for the ad list panel and the bottom one for the banner. Instead of polling
 * for conditions, each step idles the main looper over a fixed time. Each wait is meant to leave
 * time for the background network threads.
 */
package com.ly.igame.clear;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import stubs.AdServer;

/** The README's start: plays a host app against the ad server's stand-in. Run: mvn test -Dtest=Example */
@RunWith(RobolectricTestRunner.class)
public class Example {

	/**
	 * Idles every 50 ms for the given time; e.g. 1000 ms gives 20 rounds plus a last idle, so work
	 * posted from background threads gets run.
	 */
	static void idle(int millis) throws InterruptedException {
		for (int i = 0; i < millis / 50; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String title(AlertDialog dialog) {
		// String.valueOf prints a missing title as null instead of throwing.
		return String.valueOf(shadowOf(dialog).getTitle());
	}

	@Test
	public void run() throws Exception {
		AdServer server = new AdServer(0);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout top = new LinearLayout(activity);
		LinearLayout bottom = new LinearLayout(activity);
		root.addView(top);
		root.addView(bottom);
		activity.setContentView(root);
		AppConnect connect = new AppConnect(activity, server.getUrl(), "demo_app", "demo_user");
		idle(1000);
		System.out.println("connect: " + connect.adList.size() + " ads");

		connect.showAdList(top);
		idle(1000);
		LinearLayout adLayout = connect.controller.adLayout;
		System.out.println("showAdList: a panel with " + adLayout.getChildCount() + " ads");
		// Taps the first ad, which reports the click and brings up the download prompt.
		adLayout.getChildAt(0).performClick();
		idle(500);
		System.out.println("tap: prompt \"" + title(ShadowAlertDialog.getLatestAlertDialog()) + "\"");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(1000);
		// The install intent fired once the download is saved.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		System.out.println("download: " + intent.getData() + " as " + intent.getType());

		connect.showPopAd();
		idle(1000);
		System.out.println("showPopAd: dialog \"" + title(ShadowAlertDialog.getLatestAlertDialog()) + "\"");

		connect.showBanner(bottom, null);
		// Calls show as the banner page would, putting the WebView into the bottom layout at 100
		// pixels high.
		connect.banner.show("100");
		idle(200);
		System.out.println("showBanner: " + bottom.getChildAt(0).getLayoutParams().width + " x "
				+ bottom.getChildAt(0).getLayoutParams().height);

		connect.showOffers();
		idle(200);
		System.out.println("showOffers: showing " + ShadowDialog.getLatestDialog().isShowing());

		connect.showExitDialog();
		idle(200);
		System.out.println("showExitDialog: \"" + title(ShadowAlertDialog.getLatestAlertDialog()) + "\"");
		System.out.println("the server received:");
		// Each path and query the server received, in arrival order.
		for (String request : server.requests) {
			System.out.println("  " + request);
		}
		server.stop();
	}
}
