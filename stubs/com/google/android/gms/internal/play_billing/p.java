// Stand-in for the billing library's internal logger.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class p {
	public static void e(final String tag, final String msg) {
		Log.w(tag, msg);
	}
}
