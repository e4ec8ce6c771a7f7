/*
 * Robolectric tests of ad behaviour on the main screen, covering the banner click limit, the
 * interstitial shown from the menu with its reload attempts, and the mediation adapters' event
 * forwarding. Because i31 keeps static state that outlives activities, @Before resets it. A small
 * helper reads the ad menu item's visibility by inflating the options menu into a RoboMenu.
 */
package ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.view.View;

import com.google.ads.mediation.*;
import com.google.android.gms.internal.ads.*;
import com.zenrodor.mn.alertavale.MainActivity;
import com.zenrodor.mn.alertavale.R;

import java.util.concurrent.TimeUnit;

import n2.k_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	private final Context ctx = RuntimeEnvironment.getApplication();

	@Before
	public void noPremiumDialog() {
		// Setting FIRSTOPEN and LASTSHOW to now relies on the once-a-day rule that
		// PremiumRestoreTest checks, which keeps the premium dialog from opening during these
		// starts.
		x51.F("FIRSTOPEN", System.currentTimeMillis(), ctx);
		x51.F("LASTSHOW", System.currentTimeMillis(), ctx);
		i31.interstitial = null;
		i31.adActivity = null;
		i31.reloadAttempts = 0;
	}

	private MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static boolean adItemVisible(MainActivity a) {
		RoboMenu menu = new RoboMenu(a);
		a.onCreateOptionsMenu(menu);
		return menu.findItem(R.id.mnuAD).isVisible();
	}

	@Test
	public void fourthBannerClickStoresExpiryClosesAndHidesAdsNextStart() {
		x51.D(3, ctx, "CountClicks");
		MainActivity a = start();
		View ad = a.findViewById(R.id.adView);
		assertEquals(View.VISIBLE, ad.getVisibility());
		long before = System.currentTimeMillis();
		for (int i = 0; i < 3; i++) ad.performClick();
		assertFalse(a.isFinishing());
		ad.performClick();
		// toHours truncates, so the stored expiry only has to fall within that hour after the time
		// taken before the clicks.
		assertEquals(215 * 24 + 8, TimeUnit.MILLISECONDS.toHours(x51.o(ctx, "EXPIREDATE") - before));
		assertTrue(a.isFinishing());
		MainActivity next = start();
		assertEquals(View.GONE, next.findViewById(R.id.adView).getVisibility());
		assertNull(i31.adActivity);
		assertFalse(adItemVisible(next));
	}

	@Test
	public void adItemShowsLoadedInterstitialAndRetriesFailedShowTwice() {
		MainActivity a = start();
		assertTrue(adItemVisible(a));
		int[] shown = {0};
		((tj) i31.interstitial).X2(new u2.r_2(new d.b_2(0) {
			public void w() { shown[0]++; }
			public void r() {}
		}));
		// Starting at 2 checks that a successful show resets the counter to 0.
		i31.reloadAttempts = 2;
		shadowOf(a).clickMenuItem(R.id.mnuAD);
		assertEquals(1, shown[0]);
		assertEquals(0, i31.reloadAttempts);
		x2.a_2 broken = new x2.a_2() {
			public void b(Activity x) { throw new IllegalStateException("no ad"); }
		};
		for (int i = 0; i < 3; i++) {
			i31.interstitial = broken;
			shadowOf(a).clickMenuItem(R.id.mnuAD);
			// The three failures give counters of 1, 2 and 2, so the counter stops at 2.
			assertEquals(Math.min(i + 1, 2), i31.reloadAttempts);
			assertEquals(i == 2, i31.interstitial == broken); // reloaded on the first two failures only
		}
	}

	@Test
	public void mediationAdaptersForwardEventsToListener() throws Exception {
		StringBuilder got = new StringBuilder();
		xn x = new xn(new ll() {
			public void J() { got.append("J "); }
			public void n() { got.append("n "); }
			public void c() { got.append("c "); }
			public void a() { got.append("a "); }
			public void o() { got.append("o "); }
			public void g3(String k, String v) { got.append(k + v + " "); }
			public void f(int code) { got.append("f" + code + " "); }
		});
		AbstractAdViewAdapter adapter = new AbstractAdViewAdapter();
		b_2 banner = new b_2(adapter, x);
		// These banner calls produce "J n c a kv f3". The load failure is reported with its code
		// 3.
		banner.d(); banner.e(); banner.a(); banner.z(); banner.g("k", "v"); banner.b(new k_2(3));
		tj inter = new tj();
		// v stores the loaded interstitial on the adapter; s(k_2(2)) reports a load failure with
		// code 2. Together with showing, the interstitial part adds "J n c f2".
		new c_2(adapter, x).v(inter);
		assertSame(inter, adapter.mInterstitialAd);
		inter.b(null); // d_2 hears shown and dismissed
		new c_2(adapter, x).s(new k_2(2));
		assertEquals("J n c a kv f3 J n c f2 ", got.toString());

		got.setLength(0);
		e_2 nat = new e_2(adapter, x);
		// These calls are made before the adapter has a mapper or a template ad, so they append
		// nothing.
		nat.c(); nat.z(); // no mapper, no template ad: dropped
		ij0 src = new ij0();
		src.i = new yh() {
			public String q() { return "H"; }
			public String p() throws RemoteException { throw new RemoteException(); }
			public String n() { return "go"; }
			public String i() { return null; }
			public double a() { return -1; }
			public String D() { return null; }
			public String s() { return null; }
			public q3.a_2 l() { return new q3.b_2("media"); }
			public Object g() { return null; }
		};
		a_2 mapper = new a_2(src);
		// Each field is read separately, so p throwing RemoteException leaves only mapper.c null.
		// A null from i also leaves g null.
		assertEquals("H null go null media", mapper.a + " " + mapper.c + " " + mapper.e + " " + mapper.g + " " + mapper.k);
		x.j = mapper;
		nat.c(); nat.z();
		mapper.m = false;
		nat.c(); nat.d();
		x.k = new dh();
		nat.c(); nat.e(); nat.a(); nat.b(new k_2(4));
		// The failure-only instance turns b into info plus code ("unit5"), while c and e append
		// nothing. That is why the string ends right after "f4".
		e_2 failures = new e_2((code, info) -> got.append(info + code), "unit");
		failures.c(); failures.e(); failures.b(new k_2(5));
		assertEquals("o a o n c f4 unit5", got.toString());

		Throwable[] off = {null};
		// banner.d runs on a second thread. join makes sure the caught exception is visible before
		// the assertion. If nothing were thrown, off[0] would be null and the assertion would fail
		// with a NullPointerException.
		Thread t = new Thread(() -> { try { banner.d(); } catch (IllegalStateException e) { off[0] = e; } });
		t.start();
		t.join();
		assertEquals("#008 Must be called on the main UI thread.", off[0].getMessage());
	}
}
