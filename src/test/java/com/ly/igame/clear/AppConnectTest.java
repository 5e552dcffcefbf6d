/*
 * Robolectric tests that run the library against a local AdServer and the paused main looper. Each
 * test starts a fresh server and an activity whose content holds one LinearLayout for ads, and
 * resets the static prompt flag. Network work runs on real threads, so tests wait with await,
 * which polls a condition while idling the main looper so that posted runnables run. Helpers build
 * a connected AppConnect with three ads, show the list panel, and click dialog buttons.
 */
package com.ly.igame.clear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import stubs.AdServer;

@RunWith(RobolectricTestRunner.class)
public class AppConnectTest {

	AdServer server;
	Activity activity;
	LinearLayout layout;
	AppConnect connect;
	String params;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system pick a free port; getUrl reports the one chosen.
		server = new AdServer(0);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		LinearLayout root = new LinearLayout(activity);
		layout = new LinearLayout(activity);
		root.addView(layout);
		activity.setContentView(root);
		// Reset because the flag is static and would otherwise carry over from an earlier test's
		// prompt.
		AppConnect.dialogShowing = false;
		// The query string the library appends to its requests, built the same way as AppConnect
		// builds it.
		params = "&publisher_app_id=app1&publisher_user_id=user1&app_package=" + activity.getPackageName();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	static void idle() {
		// Runs every runnable already posted to the main looper, which stays queued otherwise.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void await(BooleanSupplier condition) throws InterruptedException {
		// Up to 500 rounds of 10 ms, about five seconds, before the final assertion fails the
		// test.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			idle();
			Thread.sleep(10);
		}
		// One more idle after the condition holds, so runnables posted along with it have run too.
		idle();
		assertTrue(condition.getAsBoolean());
	}

	void connect() throws InterruptedException {
		connect = new AppConnect(activity, server.getUrl(), "app1", "user1");
		// Three is the size of the server's fixed inventory.
		await(() -> connect.adList.size() == 3);
	}

	static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle();
	}

	LinearLayout showPanel() throws InterruptedException {
		connect.showAdList(layout);
		// Waits for the last image to be visible too, because images are shown by runnables posted
		// after the panel.
		await(() -> connect.controller.adLayout.getChildCount() == 3 && item(2).getChildAt(0).isShown());
		// Returns the whole panel that showAds stored, not the inner item row.
		return (LinearLayout) connect.controller.sdkUtils.bannerView;
	}

	LinearLayout item(int index) {
		return (LinearLayout) connect.controller.adLayout.getChildAt(index);
	}

	@Test
	public void connectReadsTheServersAdsInOrder() throws Exception {
		connect();
		// The first request is the ad list, with the params right after the ?.
		assertEquals("ads?" + params, server.requests.get(0));
		String[] names = { "Puzzle", "Racer", "Chess" };
		for (int i = 0; i < 3; i++) {
			AdInfo ad = connect.adList.get(i);
			assertEquals(String.valueOf(i), ad.getAdId());
			assertEquals(names[i], ad.getName());
			assertEquals(server.getUrl() + "image?ad_id=" + i, ad.getImageUrl());
			assertEquals(server.getUrl() + "report?ad_id=" + i, ad.getReportUrl());
		}
	}

	@Test
	public void serverDownShowsNetworkErrorThatOkDismisses() throws Exception {
		server.stop();
		connect = new AppConnect(activity, server.getUrl(), "app1", "user1");
		// With the server stopped, the ad fetch fails and read posts the error alert.
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Network error", shadowOf(dialog).getTitle().toString());
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertFalse(dialog.isShowing());
		assertTrue(connect.adList.isEmpty());
		// One element that is not an object empties the whole list instead of keeping the first
		// ad.
		assertTrue(AdInfo.parseList("[{\"id\":\"1\"}, 5]").isEmpty());
	}

	@Test
	public void adListPanelShowsAdsAndReportsShownIdsOnClose() throws Exception {
		connect();
		LinearLayout panel = showPanel();
		assertEquals(panel, layout.getChildAt(0));
		int width = activity.getResources().getDisplayMetrics().widthPixels;
		assertEquals(width, panel.getLayoutParams().width);
		// The panel is expected to be as wide as the display and width / 6.4 high; e.g. 480 wide
		// gives 75.
		assertEquals((int) (width / 6.4f), panel.getLayoutParams().height);
		for (int i = 0; i < 3; i++) {
			ImageView image = (ImageView) item(i).getChildAt(0);
			assertTrue(image.isShown());
			// Each image shows the bitmap stored at the same index.
			assertEquals(connect.controller.bitmaps.get(i), ((BitmapDrawable) image.getDrawable()).getBitmap());
		}
		LinearLayout item = item(0);
		// Pressing an item swaps in the gray background, and cancel restores white.
		item.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals(Color.LTGRAY, ((GradientDrawable) item.getBackground()).getColor().getDefaultColor());
		item.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 1, 1, 0));
		assertEquals(Color.WHITE, ((GradientDrawable) item.getBackground()).getColor().getDefaultColor());

		((ViewGroup) panel.getChildAt(0)).getChildAt(0).performClick();
		assertFalse(connect.controller.adLayout.isShown());
		// Only 0;1 is reported though three items were shown, because no item was selected; the
		// next test covers the rule.
		await(() -> server.requests.contains("shown?&ad_ids=0;1" + params));
		assertNull(connect.controller.bitmaps);

		// A second panel starts fresh, with three bitmaps and three ids, not six.
		showPanel();
		assertEquals(3, connect.controller.bitmaps.size());
		assertEquals(3, connect.controller.adIds.size());
	}

	@Test
	public void shownIdsDropTheLastUnlessSelectedOrSingle() throws Exception {
		connect();
		AdController controller = connect.controller;
		// Each case is ids, selected id and expected ids. The last id is left out unless it was
		// selected or is the only one, so 0,1,2 with 7 selected reports 0;1.
		String[][] cases = { { "0,1,2", "7", "0;1" }, { "0,1,2", "2", "0;1;2" }, { "4", null, "4" } };
		for (String[] c : cases) {
			controller.adIds = new ArrayList<String>(List.of(c[0].split(",")));
			controller.selectedAdId = c[1];
			// Run on the test thread with a null layout, so only the request is checked.
			new AdIdsRequestThread(new AdRequestRunnable(controller, server.getUrl() + "shown?", null)).run();
			assertEquals("shown?&ad_ids=" + c[2] + params, server.requests.get(server.requests.size() - 1));
		}
	}

	@Test
	public void tapReportsClickAndDownloadStartsInstall() throws Exception {
		connect();
		showPanel();
		item(2).performClick();
		// The click report goes to the ad's report_url with the params appended.
		await(() -> server.requests.contains("report?ad_id=2" + params));
		assertEquals("2", connect.controller.selectedAdId);
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		// Choosing Download is expected to clear the prompt flag, as Cancel does.
		assertFalse(AppConnect.dialogShowing);
		Dialog progress = ShadowDialog.getLatestDialog();
		await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertTrue(server.requests.contains("download?ad_id=2"));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("application/vnd.android.package-archive", intent.getType());
		// Ad 2's file is 10000 * (2 + 1) = 30000 bytes, the size the server sends for that id.
		assertEquals(30000, new File(intent.getData().getPath()).length());
		assertFalse(progress.isShowing());
		ViewGroup content = progress.findViewById(android.R.id.content);
		// Progress ends at 30000 * 100 / 30000 = 100, shown as 100%.
		assertEquals("100%", ((PercentProgressBar) content.getChildAt(0)).percentText);
	}

	@Test
	public void downloadPromptShowsOnceAndCancelClearsFlag() throws Exception {
		connect();
		connect.downloadAd(activity, "1");
		connect.downloadAd(activity, "1");
		idle();
		// The second call returns early on the flag, so only one dialog is shown.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertTrue(AppConnect.dialogShowing);
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertFalse(AppConnect.dialogShowing);
	}

	@Test
	public void failedDownloadDismissesProgressWithoutInstall() throws Exception {
		connect();
		// Id 9 is outside the three-ad inventory, so the server answers 404 and the download
		// fails.
		connect.downloadAd(activity, "9");
		idle();
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		Dialog progress = ShadowDialog.getLatestDialog();
		await(() -> !progress.isShowing());
		assertTrue(server.requests.contains("download?ad_id=9"));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void popAdShowsFirstAdAndDownloadPrompts() throws Exception {
		connect();
		List<AdInfo> ads = connect.adList;
		// With an empty list, showPopAd does nothing.
		connect.adList = new ArrayList<AdInfo>();
		connect.showPopAd();
		idle();
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());

		connect.adList = ads;
		connect.showPopAd();
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The pop-up shows the first ad, Puzzle, with its image as the dialog's view.
		assertEquals("Puzzle", shadowOf(dialog).getTitle().toString());
		assertNotNull(((ImageView) shadowOf(dialog).getView()).getDrawable());
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Download", shadowOf(prompt).getTitle().toString());
		click(prompt, AlertDialog.BUTTON_POSITIVE);
		await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		// The pop-up's Download leads to the same prompt as a tap, and then to ad 0's download.
		assertTrue(server.requests.contains("download?ad_id=0"));
	}

	@Test
	public void bannerLoadsShowsAndCloses() throws Exception {
		connect();
		int[] closed = new int[1];
		connect.showBanner(layout, () -> closed[0]++);
		WebView webView = (WebView) connect.banner.sdkUtils.bannerView;
		assertEquals(server.getUrl() + "banner?" + params, shadowOf(webView).getLastLoadedUrl());
		int width = activity.getResources().getDisplayMetrics().widthPixels;
		// Called directly, as the page's JavaScript would call it; the work is posted, so idle
		// applies it.
		connect.banner.show("100");
		idle();
		assertEquals(webView, layout.getChildAt(0));
		assertEquals(width, webView.getLayoutParams().width);
		assertEquals(100, webView.getLayoutParams().height);
		// A null height falls back to width / 6.4, as for the list panel.
		connect.banner.show(null);
		idle();
		assertEquals((int) (width / 6.4f), webView.getLayoutParams().height);
		connect.banner.close();
		idle();
		// Close is expected to remove the WebView and call the listener once.
		assertEquals(0, layout.getChildCount());
		assertEquals(1, closed[0]);
	}

	@Test
	public void bannerPageCallbacksAndSizes() throws Exception {
		connect();
		connect.showBanner(layout, null);
		AdBanner banner = connect.banner;
		WebView webView = (WebView) banner.sdkUtils.bannerView;
		// The client that AdBanner installed, so its callbacks can be driven by hand.
		BannerHolder holder = (BannerHolder) shadowOf(webView).getWebViewClient();
		// A WebView whose title is ERROR, used to check that such a page keeps the container
		// collapsed.
		WebView errorPage = new WebView(activity) {
			public String getTitle() {
				return "ERROR";
			}
		};
		holder.onPageStarted(webView, null, null);
		idle();
		// A load start is expected to set the container's height to 0; a finished load restores
		// WRAP_CONTENT, -2.
		assertEquals(0, layout.getLayoutParams().height);
		holder.onPageFinished(webView, null);
		idle();
		assertEquals(-2, layout.getLayoutParams().height);
		// After close, a finished load keeps the height at 0.
		banner.close();
		holder.onPageFinished(webView, null);
		idle();
		assertEquals(0, layout.getLayoutParams().height);
		banner.show("100");
		// A page titled ERROR also keeps the height at 0, even after show.
		holder.onPageFinished(errorPage, null);
		idle();
		assertEquals(0, layout.getLayoutParams().height);
		// A load error is expected to set the container's width to WRAP_CONTENT.
		holder.onReceivedError(webView, -2, null, null);
		idle();
		assertEquals(-2, layout.getLayoutParams().width);

		banner.fullScreen();
		idle();
		// fullScreen sizes the WebView to the display; collapse then gives height 0 and width
		// MATCH_PARENT, -1.
		assertEquals(activity.getWindowManager().getDefaultDisplay().getHeight(), webView.getLayoutParams().height);
		assertEquals(activity.getWindowManager().getDefaultDisplay().getWidth(), webView.getLayoutParams().width);
		banner.collapse();
		idle();
		assertEquals(0, webView.getLayoutParams().height);
		assertEquals(-1, webView.getLayoutParams().width);
	}

	@Test
	public void offersDialogLoadsPageAndRecordsShown() throws Exception {
		connect();
		connect.showOffers();
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		ViewGroup content = dialog.findViewById(android.R.id.content);
		// The dialog's content is the WebView, loaded with offers? and the params.
		assertEquals(server.getUrl() + "offers?" + params, shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
		assertTrue(AppConnect.preferences.getBoolean("pref_offers_shown", false));
	}

	@Test
	public void exitPromptFinishesOnlyOnExit() throws Exception {
		connect();
		connect.showExitDialog();
		// Cancel leaves the activity running; only Exit finishes it.
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		connect.showExitDialog();
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}
}
