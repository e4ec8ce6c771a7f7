// Stand-in for the ad SDK's InterstitialAd: b(activity) shows it; a() loads one, answered at once
// with a blank ad (no network).
package x2;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.internal.ads.tj;

import n2.f_2;

public abstract class a_2 {
	public abstract void b(Activity activity);

	public static void a(final Context context, final f_2 request, final b_2 callback) {
		callback.v(new tj());
	}
}
