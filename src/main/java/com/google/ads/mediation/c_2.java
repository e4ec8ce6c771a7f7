/*
 * Handles the outcome of an interstitial load for an AbstractAdViewAdapter. A failure in s goes
 * straight to the listener's h. A success in v stores the ad on the adapter, attaches a d_2
 * full-screen callback to the ad, and only then reports onAdLoaded, so opened and closed events
 * are wired before the listener learns the ad exists.
 */
package com.google.ads.mediation;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.i31;
import com.google.android.gms.internal.ads.ll;
import com.google.android.gms.internal.ads.tj;
import com.google.android.gms.internal.ads.xn;

import n2.k_2;

import u2.i0_2;
import u2.r_2;

import w2.c0_2;

import y2.j_2;

public final class c_2 extends x2.b_2 {
    public final AbstractAdViewAdapter i;
    public final j_2 j;

    public c_2(AbstractAdViewAdapter abstractAdViewAdapter, j_2 listener) {
        this.i = abstractAdViewAdapter;
        this.j = listener;
    }

    @Override
    public final void s(k_2 error) {
        ((xn) this.j).h(error);
    }

    @Override
    public final void v(Object obj) {
        x2.a_2 interstitialAd = (x2.a_2) obj;
        AbstractAdViewAdapter abstractAdViewAdapter = this.i;
        abstractAdViewAdapter.mInterstitialAd = interstitialAd;
        d_2 fullScreenCallback = new d_2(abstractAdViewAdapter, this.j);
        tj ad = (tj) interstitialAd;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            i0_2 service = ad.c;
            // When the ad has no service object, no full-screen callback is registered, yet
            // onAdLoaded is still reported below.
            if (service != null) {
                service.X2(new r_2(fullScreenCallback));
            }
        } catch (RemoteException e) {
            c0_2.l("#007 Could not call remote method.", e);
        }
        xn listener = (xn) this.j;
        listener.getClass();
        i31.e("#008 Must be called on the main UI thread.");
        c0_2.e("Adapter called onAdLoaded.");
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ((ll) listener.i).J();
        } catch (RemoteException e2) {
            c0_2.l("#007 Could not call remote method.", e2);
        }
    }
}
