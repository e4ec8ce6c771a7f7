// Stand-in for the ad SDK's remote native ad: each asset is a remote call.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface yh {
	String q() throws RemoteException; // headline

	String p() throws RemoteException; // body

	String n() throws RemoteException; // call to action

	String i() throws RemoteException; // advertiser

	double a() throws RemoteException; // star rating, -1 for none

	String D() throws RemoteException; // store

	String s() throws RemoteException; // price

	q3.a_2 l() throws RemoteException; // media view, wrapped

	Object g() throws RemoteException; // video controller
}
