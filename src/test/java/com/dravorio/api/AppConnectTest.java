/*
 * Runs Robolectric tests that drive AppConnect through its public calls. They cover the mini ad's
 * content and its click report to a local HTTP server, the banner's size, and pop ads from a
 * failed load to a shown dialog. AsyncTasks run inline and the main looper is idled by hand, so
 * posted runnables run only at chosen points.
 */
package com.dravorio.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.Display;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class AppConnectTest {
	private Activity activity;
	private AppConnect connect;

	@Before
	public void setUp() {
		// AsyncTask work runs at once on the calling thread, so a task is done before the next
		// line runs.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		connect = AppConnect.getInstance(activity);
	}

	@After
	public void tearDown() {
		// close clears the singleton, so each test builds a fresh AppConnect.
		connect.close();
	}

	private static void idle() {
		// Runs everything posted to the main looper so far.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static AdInfo ad(String text, Bitmap icon, String reportUrl) {
		AdInfo ad = new AdInfo();
		ad.adId = "7";
		ad.adText = text;
		ad.adIcon = icon;
		ad.reportUrl = reportUrl;
		return ad;
	}

	@Test
	public void miniAdShowsTextAndIconAndAClickReportsIt() throws Exception {
		// Port 0 picks a free port on localhost.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), 0), 0);
		CountDownLatch reported = new CountDownLatch(1);
		server.createContext("/report", exchange -> {
			// A length of -1 sends the status with no body.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
			reported.countDown();
		});
		server.start();
		try {
			Bitmap icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
			// The ad goes into the manager's live list, which getAdInfoList returns.
			connect.adManager.ads.add(ad("Play now", icon, "http://localhost:" + server.getAddress().getPort() + "/report"));
			LinearLayout layout = new LinearLayout(activity);
			connect.showMiniAd(activity, layout, 10);
			idle();

			LinearLayout adView = (LinearLayout) layout.getChildAt(0);
			// The mini ad view holds the icon at child 0 and the text at child 1.
			assertEquals("Play now", ((TextView) adView.getChildAt(1)).getText().toString());
			assertSame(icon, ((BitmapDrawable) ((ImageView) adView.getChildAt(0)).getDrawable()).getBitmap());
			// A zero-second wait checks that showing the ad alone sends no report.
			assertFalse(reported.await(0, TimeUnit.SECONDS));

			adView.performClick();
			idle();
			// The report comes back on the server's thread, so the test waits up to 10 seconds for
			// it.
			assertTrue(reported.await(10, TimeUnit.SECONDS));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void bannerIsAddedAtTheAdWidth() {
		LinearLayout layout = new LinearLayout(activity);
		connect.showBannerAd(activity, layout);
		idle();

		Display d = activity.getWindowManager().getDefaultDisplay();
		// The expected width repeats SDKUtils.getAdWidth: the shorter side of the display.
		int width = Math.min(d.getWidth(), d.getHeight());
		ViewGroup.LayoutParams params = layout.getChildAt(0).getLayoutParams();
		assertEquals(width, params.width);
		// The height is the width over 6.4 and truncated, so a width of 720 gives 112.
		assertEquals((int) (width / 6.4f), params.height);
	}

	@Test
	public void popAdLoadsNothingShowsNothingThenOpensAHandedAd() {
		assertFalse(connect.adManager.loadError);
		connect.initPopAd(activity);
		idle();
		// With no ad data available the load fails and sets loadError.
		assertTrue(connect.adManager.loadError);

		connect.showPopAd(activity);
		idle();
		// With an empty list, showAds starts no task, so no dialog appears.
		assertNull(ShadowDialog.getLatestDialog());

		connect.adManager.ads.add(ad("Play now", null, ""));
		connect.showPopAd(activity);
		idle();
		// With one ad in the list, showPopAd goes on to post a dialog, which idling then shows.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
