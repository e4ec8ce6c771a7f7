/*
 * Holds static interstitial ad state that outlives any single activity, which is why AdsTest
 * resets all three fields before each test. loadInterstitial requests an ad with extras built by
 * t0_2 mode 17. Its callback either replaces interstitial with the loaded ad or clears it. e
 * guards callers that must run on the main thread.
 */
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import f.t0_2;

import n2.f_2;
import n2.k_2;

/**
 * Estado do anúncio intersticial: a activity que mostra anúncios, o anúncio carregado e as
 * tentativas de recarga.
 */
public final class i31 {
	public static Activity adActivity;
	public static x2.a_2 interstitial;
	public static int reloadAttempts;

	/** Carrega um intersticial e o guarda em interstitial. */
	public static void loadInterstitial(final Context context) {
		x2.a_2.a(context, new f_2(new t0_2(17)), new x2.b_2() {
			@Override
			public void s(final k_2 error) {
				// A failed load leaves interstitial null rather than keeping an earlier ad, so
				// callers must check for null before showing.
				interstitial = null;
			}

			@Override
			public void v(final Object ad) {
				interstitial = (x2.a_2) ad;
			}
		});
	}

	/** Lança IllegalStateException(msg) fora da thread principal. */
	public static void e(final String msg) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			throw new IllegalStateException(msg);
		}
	}
}
