/*
 * Checks the rating dialog, the about screen, the menu links, back handling and LayoutState. Tests
 * seed the app's preference file directly and replay a launch check by running startupTask through
 * launch. They press dialog buttons by child index and read started intents through next.
 * checkActivities(true) makes an unresolved intent fail, as on a device without a store or
 * browser.
 */
package screens;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;

import app.layout.LayoutState;
import com.google.android.gms.internal.ads.x51;
import com.zenrodor.mn.alertavale.ActAbout;
import com.zenrodor.mn.alertavale.MainActivity;
import com.zenrodor.mn.alertavale.R;
import display.DisplayConfig;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	private static final long DAY = 86400000L;
	private static final String RATE = "market://details?id=com.zenrodor.mn.alertavale";
	private final Context ctx = RuntimeEnvironment.getApplication();
	/**
	 * The same file the app reads, named by R.string.strPrefFile, so edits here steer its launch
	 * checks.
	 */
	private final SharedPreferences prefs = ctx.getSharedPreferences(ctx.getString(R.string.strPrefFile), Context.MODE_PRIVATE);

	@Before
	public void noPremiumDialog() {
		x51.F("FIRSTOPEN", System.currentTimeMillis(), ctx);
		x51.F("LASTSHOW", System.currentTimeMillis(), ctx);
	}

	private MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private String next(android.app.Activity a) {
		Intent i = shadowOf(a).getNextStartedActivity();
		// getNextStartedActivity removes the intent it returns, so each call sees the next one; it
		// gives null when nothing was started.
		return i == null ? null : i.getDataString();
	}

	private Dialog launch(MainActivity a, long count, long firstAgo) {
		// firstAgo 0 stores 0 as the first-launch time. commit writes synchronously, so
		// startupTask already sees the values.
		prefs.edit().putLong("countLaunches", count).putLong("dtFirstLaunch", firstAgo == 0 ? 0 : System.currentTimeMillis() - firstAgo).commit();
		a.startupTask.run();
		// The latest dialog may be an earlier one that was dismissed, so only a dialog still
		// showing counts.
		Dialog d = ShadowDialog.getLatestDialog();
		return d != null && d.isShowing() ? d : null;
	}

	private void press(Dialog d, int button) {
		((ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(button).performClick();
	}

	@Test
	public void rateDialogAtThirdLaunchAfterThreeDaysRateNowOpensStore() {
		prefs.edit().putLong("countLaunches", 2).putLong("dtFirstLaunch", System.currentTimeMillis() - 4 * DAY).commit();
		MainActivity a = start();
		// Nothing at 29 s and a dialog at 30 s: the check runs 30 seconds after start.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(29));
		assertNull(ShadowDialog.getLatestDialog());
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		press(d, 1);
		assertEquals(RATE, next(a));
		assertTrue(prefs.getBoolean("neverAgain", false));
		assertFalse(d.isShowing());
		// After neverAgain, nine launches over nine days neither show the dialog nor change the
		// stored count.
		assertNull(launch(a, 9, 9 * DAY));
		assertEquals(9, prefs.getLong("countLaunches", 0)); // no longer counted
	}

	@Test
	public void rateDialogRulesAndButtons() {
		MainActivity a = start();
		assertNull(launch(a, 1, 4 * DAY)); // 2nd launch
		assertNull(launch(a, 5, 2 * DAY)); // too early
		assertNull(launch(a, 5, 0)); // first launch unknown: recorded now
		// Within 5 s of now: the time recorded for the unknown first launch.
		assertEquals(System.currentTimeMillis(), prefs.getLong("dtFirstLaunch", 0), 5000);
		Dialog d = launch(a, 2, 4 * DAY);
		press(d, 2); // later
		// Later resets the count to 0 and leaves neverAgain false.
		assertEquals(0, prefs.getLong("countLaunches", -1));
		assertFalse(prefs.getBoolean("neverAgain", false) || d.isShowing());
		for (int button : new int[] {3, 4, 1}) { // already rated, no, rate now without a store
			prefs.edit().putBoolean("neverAgain", false).commit();
			// Only the rate-now pass blocks unresolved intents, so the store link fails; its toast
			// is checked after the loop.
			shadowOf(RuntimeEnvironment.getApplication()).checkActivities(button == 1);
			d = launch(a, 2, 4 * DAY);
			press(d, button);
			assertTrue(prefs.getBoolean("neverAgain", false) && !d.isShowing());
		}
		assertEquals(ctx.getString(R.string.strTextRateFail), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aboutShowsVersionOpensStoreAndCloses() {
		ActAbout about = Robolectric.buildActivity(ActAbout.class).setup().get();
		assertEquals("1.0", about.versionText.getText().toString());
		about.visitStoreButton.performClick();
		assertEquals("market://dev?id=ZenrodorApps", next(about));
		about.rateButton.performClick();
		assertEquals(RATE, next(about));
		about.okButton.performClick();
		assertTrue(about.isFinishing());
		about = Robolectric.buildActivity(ActAbout.class).setup().get();
		about.onBackPressed();
		assertTrue(about.isFinishing());
	}

	@Test
	public void aboutWithoutStoreFallsBackToWebOrToast() {
		// Nothing resolves the market links, so both buttons show a toast instead of starting
		// anything.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ActAbout about = Robolectric.buildActivity(ActAbout.class).setup().get();
		about.visitStoreButton.performClick();
		about.rateButton.performClick();
		assertNull(next(about));
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals(ctx.getString(R.string.strTextRateFail), ShadowToast.getTextOfLatestToast());
		String web = "https://play.google.com/store/apps/dev?id=ZenrodorApps";
		// Once a browser resolves the web link, the store button falls back to it.
		browser(web);
		about.visitStoreButton.performClick();
		assertEquals(web, next(about));
	}

	private void browser(String url) {
		ResolveInfo ri = new ResolveInfo();
		ri.activityInfo = new android.content.pm.ActivityInfo();
		ri.activityInfo.packageName = "browser";
		ri.activityInfo.name = "browser.Main";
		// Registers an activity for ACTION_VIEW of that URL, so the URL resolves while
		// checkActivities is on.
		shadowOf(ctx.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), ri);
	}

	@Test
	public void facebookItemsOpenAppWhenInstalledElseWebPage() {
		MainActivity a = start();
		String web = "https://www.facebook.com/123456789012345";
		// The app's package is not installed, so the menu item opens the web page.
		shadowOf(a).clickMenuItem(R.id.mnuFacebook);
		assertEquals(web, next(a));
		PackageInfo fb = new PackageInfo();
		fb.packageName = "com.facebook.katana";
		// Once that package is installed, the page item uses the app link.
		shadowOf(ctx.getPackageManager()).installPackage(fb);
		shadowOf(a).clickMenuItem(R.id.mnyFacebookPageIcon);
		assertEquals("fb://page/123456789012345", next(a));
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		browser(web);
		shadowOf(a).clickMenuItem(R.id.mnuFacebook); // app installed but not opening
		assertEquals(web, next(a));
	}

	@Test
	public void backRemovesPostedTasksAndCloses() {
		MainActivity a = start();
		// Queued a second ahead, so they are still pending when back is pressed.
		a.handler.postDelayed(a.refreshTask, 1000);
		a.handler.postDelayed(a.pendingTask, 1000);
		a.onBackPressed();
		assertTrue(a.isFinishing());
		for (Runnable r : new Runnable[] {a.refreshTask, a.startupTask, a.pendingTask})
			assertFalse(a.handler.hasCallbacks(r));
	}

	@Test
	public void layoutStateFromDisplayConfig() {
		DisplayConfig c = new DisplayConfig();
		c.rows = 4;
		c.columns = 5;
		LayoutState s = LayoutState.create(c);
		// Rows 4 and columns 5 give mode 1, not expanded.
		assertEquals("1 4 5 false", s.mode + " " + s.rows + " " + s.columns + " " + s.isExpanded());
		c.disabled = true;
		s = LayoutState.create(c);
		// disabled zeroes the mode, the rows and the columns.
		assertEquals("0 0 0", s.mode + " " + s.rows + " " + s.columns);
		c.compact = true;
		// compact gives mode 2 even with disabled still set.
		assertEquals(2, LayoutState.create(c).mode);
		c.expanded = true;
		assertTrue(LayoutState.create(c).isExpanded());
	}
}
