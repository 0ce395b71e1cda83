/*
 * Starts the Android activity under Robolectric and checks its layout, the store links chosen by
 * Defaultdata.cid, the exit dialog on the back key, and how ad calls reach
 * AndroidLauncher.adService across pause and resume. Defaultdata.cid and the link fields on
 * SweetCandyParadise are static and outlive a test, so any test that changes cid relies on
 * resetCid to restore 105 for the next one.
 */
package com.ralvirio.sweetcandymatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The Android shell as Android starts it, with the renderer and ad stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
	static final String PKG = "com.ralvirio.sweetcandymatch";
	ActivityController<AndroidLauncher> controller;
	AndroidLauncher activity;

	/**
	 * setup() runs the activity through its start-up lifecycle; the controller is kept so a test
	 * can drive pause and resume later.
	 */
	AndroidLauncher launch() {
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		return activity = controller.get();
	}

	/**
	 * store() changes the static cid; putting 105 back keeps the links and ad ids that the next
	 * test expects.
	 */
	@After
	public void resetCid() {
		Defaultdata.cid = 105;
	}

	@Test
	public void launchPutsGameInLayoutAndStartsAds() {
		launch();
		ViewGroup add = activity.findViewById(R.id.add);
		// The layout with id add must be the first child of the content view and must hold the
		// game's view as its own first child.
		assertSame(add, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
		assertSame(((AndroidGraphics) activity.getGraphics()).getView(), add.getChildAt(0));
		assertEquals(105, AndroidLauncher.adService.cid);
		assertEquals(108, AndroidLauncher.adService.pid);
		assertEquals("https://play.google.com/store/apps/details?id=" + PKG, SweetCandyParadise.RateUrl);
		assertTrue(SweetCandyParadise.defaultUrl.startsWith("https://play.google.com/store/apps/developer?id="));
	}

	/**
	 * Sets cid and has Defaultdata recompute both links from the application context; returns the
	 * rate link first, then the default link.
	 */
	String[] store(int cid) {
		Defaultdata.cid = cid;
		Defaultdata.store(RuntimeEnvironment.getApplication());
		return new String[] {SweetCandyParadise.RateUrl, SweetCandyParadise.defaultUrl};
	}

	@Test
	public void storeLinksFollowCid() {
		// Each cid from 102 to 104 gives its own pair of links, while 101 gives the same pair as
		// 105.
		assertEquals("http://www.amazon.com/gp/mas/dl/android?p=" + PKG, store(102)[0]);
		assertTrue(store(102)[1].startsWith("http://www.amazon.com/s/"));
		assertEquals("http://apps.samsung.com/appquery/appDetail.as?appId=" + PKG, store(103)[0]);
		assertTrue(store(103)[1].startsWith("http://apps.samsung.com/appquery/sellerProductList"));
		assertArrayEquals(new String[] {"http://slideme.org/app/" + PKG, "http://slideme.org/user/ExampleStudio"}, store(104));
		PackageInfo sam = new PackageInfo();
		sam.packageName = "com.slideme.sam.manager";
		Context context = RuntimeEnvironment.getApplication();
		// Once the package built above is installed, cid 104 switches both links to the sam
		// scheme, so store() checks installed packages on each call and does not cache the result.
		shadowOf(context.getPackageManager()).installPackage(sam);
		assertArrayEquals(new String[] {"sam://details?id=" + PKG, "sam://search?q=pub:ExampleStudio"}, store(104));
		assertEquals("https://play.google.com/store/apps/details?id=" + PKG, store(105)[0]);
		assertArrayEquals(store(105), store(101));
	}

	AlertDialog back() {
		// Each call launches a fresh activity, so a test can press back again after an earlier
		// click finished the activity.
		launch().onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertFalse(shadowOf(dialog).isCancelable());
		return dialog;
	}

	void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Runs the work the click posted to the main looper before the test checks the activity.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void backKeyAsksBeforeExit() {
		// Negative only closes the dialog; neutral starts an ACTION_VIEW intent for the rate link
		// and finishes; positive finishes.
		AlertDialog dialog = back();
		click(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		click(back(), AlertDialog.BUTTON_NEUTRAL);
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(SweetCandyParadise.RateUrl, rate.getDataString());
		assertTrue(activity.isFinishing());
		click(back(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void adCallsReachAdServiceAndFollowPauseResume() {
		launch();
		AdService ads = AndroidLauncher.adService;
		activity.isTopAds(true);
		activity.isBottomAds(false);
		activity.isInterstitialLoad();
		activity.isInterstitial();
		// The views are checked only after the main looper has run, so the ad calls may post their
		// work there; pause hides the top banner and clears running, and resume restores the state
		// asked for last, top shown and bottom gone.
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, ads.top.getVisibility());
		assertEquals(View.GONE, ads.bottom.getVisibility());
		assertSame(ads.layout, ads.fullPage.getParent());
		controller.pause();
		ShadowLooper.idleMainLooper();
		assertFalse(ads.running);
		assertEquals(View.GONE, ads.top.getVisibility());
		controller.resume();
		ShadowLooper.idleMainLooper();
		assertTrue(ads.running);
		assertEquals(View.VISIBLE, ads.top.getVisibility());
		assertEquals(View.GONE, ads.bottom.getVisibility());
	}
}
