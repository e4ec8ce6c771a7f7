/*
 * Relays ad lifecycle events from n2.c_2, o2.b_2 and u2.a_2 to a single listener h, cast to xn.
 * Each callback except b runs i31.e with the main-thread message and logs the event name. It then
 * invokes the matching method on the listener's i object, cast to ll. A RemoteException there is
 * logged with the #007 message and swallowed, so the caller never sees it. Error reports in b skip
 * these steps and go straight to the listener's e.
 */
package com.google.ads.mediation;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.i31;
import com.google.android.gms.internal.ads.ll;
import com.google.android.gms.internal.ads.xn;

import n2.k_2;

import w2.c0_2;

import y2.h_2;

public final class b_2 extends n2.c_2 implements o2.b_2, u2.a_2 {
    /**
     * Held as h_2 but cast to xn at every use, so any other h_2 implementation fails with
     * ClassCastException on the first callback.
     */
    public final h_2 h;

    @Override
    public final void b(k_2 error) {
        ((xn) this.h).e(error);
    }

    @Override
    public final void d() {
        xn listener = (xn) this.h;
        listener.getClass();
        i31.e("#008 Must be called on the main UI thread.");
        c0_2.e("Adapter called onAdLoaded.");
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ((ll) listener.i).J();
        } catch (RemoteException e) {
            // Logging the failure here means an onAdLoaded that cannot reach the remote side is
            // dropped, not retried.
            c0_2.l("#007 Could not call remote method.", e);
        }
    }

    @Override
    public final void e() {
        xn listener = (xn) this.h;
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
    public final void a() {
        xn listener = (xn) this.h;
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

    @Override
    public final void z() {
        xn listener = (xn) this.h;
        listener.getClass();
        i31.e("#008 Must be called on the main UI thread.");
        c0_2.e("Adapter called onAdClicked.");
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ((ll) listener.i).a();
        } catch (RemoteException e) {
            c0_2.l("#007 Could not call remote method.", e);
        }
    }

    /**
     * Both strings pass unchanged to g3; no null or empty check is made here.
     */
    @Override
    public final void g(String name, String info) {
        xn listener = (xn) this.h;
        listener.getClass();
        i31.e("#008 Must be called on the main UI thread.");
        c0_2.e("Adapter called onAppEvent.");
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ((ll) listener.i).g3(name, info);
        } catch (RemoteException e) {
            c0_2.l("#007 Could not call remote method.", e);
        }
    }

    public b_2(AbstractAdViewAdapter abstractAdViewAdapter, h_2 adListener) {
        this.h = adListener;
    }
}
