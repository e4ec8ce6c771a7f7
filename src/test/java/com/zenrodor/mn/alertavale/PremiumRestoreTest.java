/*
 * Robolectric tests of restoring premium and of the premium dialog. Each test empties b_2's static
 * product and purchase maps so earlier tests cannot leak into it. start idles the main looper so
 * billing callbacks posted during setup have run before the test checks anything.
 */
package com.zenrodor.mn.alertavale;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.text.format.DateFormat;
import android.view.View;

import app.alerts.PremiumDialog;

import com.google.android.gms.internal.ads.x51;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import w1.b_2;

@RunWith(RobolectricTestRunner.class)
public class PremiumRestoreTest {
	final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void emptyStore() {
		b_2.products.clear();
		b_2.purchases.clear();
	}

	static MainActivity start() {
		MainActivity m = Robolectric.setupActivity(MainActivity.class);
		shadowOf(getMainLooper()).idle();
		return m;
	}

	/**
	 * Returns the class name of the next activity the given activity started. It throws if nothing
	 * was started, so tests that expect no start use getNextStartedActivity directly.
	 */
	static String started(Activity a) {
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void premiumMenuItemOpensPurchaseScreen() {
		MainActivity m = start();
		assertTrue(shadowOf(m).clickMenuItem(R.id.mnuPremium));
		assertEquals(ActPurchaseItem.class.getName(), started(m));
	}

	@Test
	public void ownedPurchaseIsRestoredAndNextStartHidesAds() throws Exception {
		b_2.purchases.add(PurchaseScreenTest.purchase("freeadsalertavale", 1, true));
		MainActivity m = start();
		// The first start still shows the banner, because ownership is only known after billing
		// answers. The stored flag then turns true, and the next start hides the banner.
		assertEquals(View.VISIBLE, m.findViewById(R.id.adView).getVisibility());
		assertTrue(x51.s(m));
		assertEquals(View.GONE, start().findViewById(R.id.adView).getVisibility());
	}

	@Test
	public void premiumDialogShowsEndDateOrExpiredBuyOpensPurchaseScreenBackCloses() {
		Activity host = Robolectric.setupActivity(ActAbout.class);
		long first = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2);
		x51.F("FIRSTOPEN", first, app);
		x51.showPremiumDialog(host);
		PremiumDialog d = (PremiumDialog) ShadowDialog.getLatestDialog();
		// The end date is FIRSTOPEN plus 31 days, in the device's short date format. For a
		// FIRSTOPEN 2 days ago, that date lies 29 days ahead.
		String end = DateFormat.getDateFormat(host).format(new Date(first + TimeUnit.DAYS.toMillis(31)));
		assertEquals(host.getString(R.string.strPremiumDialog).replace("XX", end), d.messageView.getText().toString());
		d.buyButton.performClick();
		assertFalse(d.isShowing());
		assertEquals(ActPurchaseItem.class.getName(), started(host));

		// With FIRSTOPEN 32 days ago, the dialog shows the expired text instead of a date. Back
		// only closes it and starts no activity.
		x51.F("FIRSTOPEN", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(32), app);
		x51.showPremiumDialog(host);
		d = (PremiumDialog) ShadowDialog.getLatestDialog();
		assertEquals(host.getString(R.string.strPremiumDialogExpired), d.messageView.getText().toString());
		d.backButton.performClick();
		assertFalse(d.isShowing());
		assertNull(shadowOf(host).getNextStartedActivity());
	}

	@Test
	public void firstStartRecordsFirstOpenThenDialogAtMostOnceADay() {
		start();
		long first = x51.o(app, "FIRSTOPEN");
		// FIRSTOPEN must fall within the last minute, which proves the first start recorded it.
		assertTrue(first > System.currentTimeMillis() - 60000);
		assertNull(ShadowDialog.getLatestDialog());
		// later starts draw a chance (60% in the first week) until the dialog shows once
		for (int i = 0; i < 30 && ShadowDialog.getLatestDialog() == null; i++) {
			start();
			// LASTSHOW stays 0 exactly until the dialog shows. At 60% per start, the chance of no
			// dialog in 30 starts is 0.4^30, about 1e-12.
			assertEquals(ShadowDialog.getLatestDialog() == null, x51.o(app, "LASTSHOW") == 0);
		}
		assertTrue(ShadowDialog.getLatestDialog() instanceof PremiumDialog);
		Dialog shown = ShadowDialog.getLatestDialog();
		for (int i = 0; i < 5; i++)
			start();
		// Five more starts on the same day show no new dialog, and FIRSTOPEN keeps its first
		// value.
		assertSame(shown, ShadowDialog.getLatestDialog());
		assertEquals(first, x51.o(app, "FIRSTOPEN"));
	}
}
