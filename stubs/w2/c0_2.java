// Stand-in for the ad SDK's logger: writes to the Android log under "Ads".
package w2;

import android.util.Log;

public final class c0_2 {
	public static void e(final String msg) {
		Log.i("Ads", msg);
	}

	public static void h(final String msg, final Throwable t) {
		Log.w("Ads", msg, t);
	}

	public static void l(final String msg, final Throwable t) {
		Log.e("Ads", msg, t);
	}
}
