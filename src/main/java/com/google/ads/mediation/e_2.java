/*
 * One class with two behaviours, chosen by h at construction. With an adapter and an l_2 listener
 * (h = 0), it forwards impression, click, open, close and load-failure events to the listener cast
 * to xn. With an ic0 and a string (h = 1), only b does anything: it reports the converted error
 * together with that string, and every other callback returns at once. Fields i and j are Object
 * so each constructor can store different types, and readers cast them according to h.
 */
package com.google.ads.mediation;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.dh;
import com.google.android.gms.internal.ads.i31;
import com.google.android.gms.internal.ads.ic0;
import com.google.android.gms.internal.ads.ll;
import com.google.android.gms.internal.ads.xn;

import n2.k_2;

import w2.c0_2;

import y2.l_2;

public final class e_2 extends n2.c_2 {

    // 0: forwards to a native ad listener, 1: reports load failures only
    public final int h;
    /**
     * Holds the adapter when h is 0 and the string passed to x3 when h is 1.
     */
    public final Object i;

    /**
     * Holds the l_2 listener when h is 0 and the ic0 target when h is 1.
     */
    public final Object j;

    public e_2(AbstractAdViewAdapter abstractAdViewAdapter, l_2 listener) {
        super();
        this.h = 0;
        this.i = abstractAdViewAdapter;
        this.j = listener;
    }

    public e_2(ic0 ic, String s) {
        super();
        this.h = 1;
        this.j = ic;
        this.i = s;
    }

    @Override
    public final void c() {
        switch (this.h) {
            case 0:
                xn listener = (xn) ((l_2) this.j);
                listener.getClass();
                i31.e("#008 Must be called on the main UI thread.");
                a_2 mapper = (a_2) listener.j;
                // The gate applies only when listener.k is null. A missing mapper then logs #007
                // and drops the impression, and a mapper whose m is false logs and drops it too. A
                // mapper built by a_2 has m set true, so it passes; with listener.k non-null the
                // event is forwarded without any mapper check.
                if (((dh) listener.k) == null) {
                    if (mapper == null) {
                        c0_2.l("#007 Could not call remote method.", null);
                        return;
                    } else if (!mapper.m) {
                        c0_2.e("Could not call onAdImpression since setOverrideImpressionRecording is not set to true");
                        return;
                    }
                }

                c0_2.e("Adapter called onAdImpression.");

                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    ((ll) listener.i).o();
                } catch (RemoteException e1) {
                    c0_2.l("#007 Could not call remote method.", e1);
                }
                return;
            default:
                return;
        }
    }


    @Override
    public final void z() {
        switch (this.h) {
            case 0:
                xn listener = (xn) ((l_2) this.j);
                listener.getClass();
                i31.e("#008 Must be called on the main UI thread.");
                a_2 mapper = (a_2) listener.j;
                // Same gate as for impressions, but on flag n; for example, k null, a mapper
                // present and n false give the setOverrideClickHandling message and no call to
                // a().
                if (((dh) listener.k) == null) {
                    if (mapper == null) {
                        c0_2.l("#007 Could not call remote method.", null);
                        return;
                    } else if (!mapper.n) {
                        c0_2.e("Could not call onAdClicked since setOverrideClickHandling is not set to true");
                        return;
                    }
                }

                c0_2.e("Adapter called onAdClicked.");

                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    ((ll) listener.i).a();
                } catch (RemoteException e1) {
                    c0_2.l("#007 Could not call remote method.", e1);
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void b(k_2 error) {
        switch (this.h) {
            case 0:
                ((xn) ((l_2) this.j)).j(error);
                return;
            default:
                ((ic0) this.j).x3(ic0.w3(error), (String) this.i);
                return;
        }
    }

    @Override
    public final void a() {
        switch (this.h) {
            case 0:
                xn listener = (xn) ((l_2) this.j);
                listener.getClass();
                i31.e("#008 Must be called on the main UI thread.");
                c0_2.e("Adapter called onAdClosed.");
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    ((ll) listener.i).c();
                } catch (RemoteException e1) {
                    c0_2.l("#007 Could not call remote method.", e1);
                }
                return;
            default:
                return;
        }
    }

    /**
     * Empty in both modes, so onAdLoaded is never forwarded from this class.
     */
    @Override
    public final void d() {

    }


    @Override
    public final void e() {
        switch (this.h) {
            case 0:
                xn listener = (xn) ((l_2) this.j);
                listener.getClass();
                i31.e("#008 Must be called on the main UI thread.");
                c0_2.e("Adapter called onAdOpened.");
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    ((ll) listener.i).n();
                } catch (RemoteException e1) {
                    c0_2.l("#007 Could not call remote method.", e1);
                }
                return;
            default:
                return;
        }
    }
}
