/*
 * Static helpers over one private preferences file, whose name comes from R.string.strPrefFile.
 * Every call opens the file by that name, so all callers share the same stored values. s builds
 * the ad-free check on top of the int reader.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenrodor.mn.alertavale.R;

import app.alerts.PremiumDialog;

/** The app's preferences (file R.string.strPrefFile) and the screen density. */
public final class x51 {

	/** Densidade da tela. */
	public static float density;

	static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(context.getString(R.string.strPrefFile), Context.MODE_PRIVATE);
	}

	public static int n(Context context, String key) {
		// A key that was never written reads as -1, which keeps it distinct from the 0 that
		// billing stores for "not owned".
		return prefs(context).getInt(key, -1);
	}

	/**
	 * apply updates the in-memory values at once and writes to disk in the background, so a read
	 * right after this call already sees the new value.
	 */
	public static void D(int value, Context context, String key) {
		prefs(context).edit().putInt(key, value).apply();
	}

	public static long o(Context context, String key) {
		return prefs(context).getLong(key, 0);
	}

	public static void F(String key, long value, Context context) {
		prefs(context).edit().putLong(key, value).apply();
	}

	/** Whether the ad-free item is owned, as the purchase listeners recorded it. */
	public static boolean s(Context context) {
		// Only the exact value 1 counts as owned. Both -1 (never recorded) and 0 (recorded as not
		// owned) give false.
		return n(context, "freeadsalertavale") == 1;
	}

	public static void showPremiumDialog(Context context) {
		new PremiumDialog(context).show();
	}
}
