/*
 * Builds a snapshot of native-ad assets from a source object. Most values are read one at a time
 * through remote calls on source.i, while source.j, source.h and source.k are copied as they are.
 * Each remote read has its own try/catch, so a failing call is logged through c0_2.h and leaves
 * only that field null. The star rating is the one value with a sentinel: -1.0 becomes null. Both
 * flags m and n are set true here, and e_2 checks them before forwarding impressions and clicks.
 */
package com.google.ads.mediation;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.ij0;
import com.google.android.gms.internal.ads.rg;
import com.google.android.gms.internal.ads.yh;

import java.util.List;

import w2.c0_2;

public final class a_2 {
    public String a;
    public List b;
    public String c;
    public rg d;
    public String e;
    public String f;
    public Double g;
    public String h;
    public String i;
    public Object k;
    public androidx.activity.result.c_2 j;
    /**
     * Starts empty, and nothing in this constructor adds entries to it.
     */
    public final Bundle l = new Bundle();
    public boolean m;
    public boolean n;

    public a_2(ij0 source) {
        Object mediaView = null;
        String headline;
        try {
            headline = ((yh) source.i).q();
        } catch (RemoteException e) {
            c0_2.h("", e);
            headline = null;
        }
        this.a = headline;
        this.b = (List) source.j;
        String body;
        try {
            body = ((yh) source.i).p();
        } catch (RemoteException e) {
            c0_2.h("", e);
            body = null;
        }
        this.c = body;
        this.d = (rg) source.h;
        String callToAction;
        try {
            callToAction = ((yh) source.i).n();
        } catch (RemoteException e) {
            c0_2.h("", e);
            callToAction = null;
        }
        this.e = callToAction;
        String advertiser;
        try {
            advertiser = ((yh) source.i).i();
        } catch (RemoteException e) {
            c0_2.h("", e);
            advertiser = null;
        }
        this.f = advertiser;
        Double starRating;
        try {
            double rating = ((yh) source.i).a();
            // -1 means no rating
            if (rating != -1.0) {
                // Any other value, 0.0 included, is kept as a rating; for example, 4.5 is stored
                // boxed as 4.5, while -1.0 takes the null branch.
                starRating = rating;
            } else {
                starRating = null;
            }
        } catch (RemoteException e) {
            c0_2.h("", e);
            starRating = null;
        }
        this.g = starRating;
        String store;
        try {
            store = ((yh) source.i).D();
        } catch (RemoteException e) {
            c0_2.h("", e);
            store = null;
        }
        this.h = store;
        String price;
        try {
            price = ((yh) source.i).s();
        } catch (RemoteException e) {
            c0_2.h("", e);
            price = null;
        }
        this.i = price;
        try {
            q3.a_2 wrapped = ((yh) source.i).l();
            // A null wrapper leaves the field null because mediaView starts null; only a non-null
            // wrapper is unwrapped through q3.b_2.g0.
            if (wrapped != null) {
                mediaView = q3.b_2.g0(wrapped);
            }
        } catch (RemoteException e) {
            c0_2.h("", e);
        }
        this.k = mediaView;
        this.m = true;
        this.n = true;
        try {
            // g() is called a second time to get the argument, so a remote failure on either call
            // skips A and logs the video-controller message; source.k is still stored in j
            // afterwards.
            if (((yh) source.i).g() != null) {
                ((androidx.activity.result.c_2) source.k).A(((yh) source.i).g());
            }
        } catch (RemoteException e) {
            c0_2.h("Exception occurred while getting video controller", e);
        }
        this.j = (androidx.activity.result.c_2) source.k;
    }
}
