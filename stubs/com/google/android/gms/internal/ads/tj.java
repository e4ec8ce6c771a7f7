// Stand-in for the ad SDK's interstitial ad: a blank ad, its own service. Showing it displays
// nothing and reports shown and dismissed to the full-screen callback registered through X2.
package com.google.android.gms.internal.ads;

import android.app.Activity;

import u2.i0_2;
import u2.r_2;

public class tj extends x2.a_2 implements i0_2 {
	public i0_2 c = this;
	public r_2 e;

	@Override
	public void X2(final r_2 callback) {
		e = callback;
	}

	@Override
	public void b(final Activity activity) {
		if (e != null) {
			e.a.w();
			e.a.r();
		}
	}
}
