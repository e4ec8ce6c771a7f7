/*
 * Forwards full-screen interstitial events to the listener given at construction: w reports
 * onAdOpened and r reports onAdClosed. Each casts the listener to xn, runs the main-thread check,
 * logs, and calls n or c on its i object cast to ll. A RemoteException from that call is logged
 * with the #007 message and not rethrown.
 */
package com.google.ads.mediation;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.i31;
import com.google.android.gms.internal.ads.ll;
import com.google.android.gms.internal.ads.xn;

import w2.c0_2;

import y2.j_2;

public final class d_2 extends d.b_2 {
    /**
     * Set once in the constructor; c_2 passes the same listener it reports loads to, so load and
     * full-screen events reach one object.
     */
    public final j_2 i;

    @Override
    public final void w() {
        xn listener = (xn) this.i;
        listener.getClass();
        i31.e("#008 Must be called on the main UI thread.");
        c0_2.e("Adapter called onAdOpened.");
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ((ll) listener.i).n();
        } catch (RemoteException e) {
            c0_2.l("#007 Could not call remote method.", e);
        }
    }

    @Override
    public final void r() {
        xn listener = (xn) this.i;
        listener.getClass();
        i31.e("#008 Must be called on the main UI thread.");
        c0_2.e("Adapter called onAdClosed.");
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ((ll) listener.i).c();
        } catch (RemoteException e) {
            c0_2.l("#007 Could not call remote method.", e);
        }
    }

    public d_2(AbstractAdViewAdapter abstractAdViewAdapter, j_2 listener) {
        super(12);
        this.i = listener;
    }
}
