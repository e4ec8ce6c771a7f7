// Stand-in for the ad SDK's load-failure reporter: w3 turns the error into its code, x3 reports it.
package com.google.android.gms.internal.ads;

import n2.k_2;

public interface ic0 {
	static int w3(final k_2 error) {
		return error.a;
	}

	void x3(int code, String info);
}
