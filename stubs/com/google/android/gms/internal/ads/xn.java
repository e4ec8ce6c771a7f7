// Stand-in for the ad SDK's mediation listener: forwards to its ll (i); j the native mapper,
// k the custom template ad.
package com.google.android.gms.internal.ads;

import n2.k_2;

public class xn implements y2.h_2, y2.j_2, y2.l_2 {
	public final ll i;
	public Object j;
	public dh k;

	public xn(final ll listener) {
		i = listener;
	}

	@Override
	public void e(final k_2 error) {
		i.f(error.a);
	}

	@Override
	public void h(final k_2 error) {
		i.f(error.a);
	}

	@Override
	public void j(final k_2 error) {
		i.f(error.a);
	}
}
