// Stand-in for two roles of the billing library: the product builder (mode 10: i = product id,
// j = product type) and the client's logger (k logs a failure event).
package androidx.appcompat.widget;

import android.util.Log;

public final class a0_2 {
	public final int mode;
	/**
	 * These are plain fields with no check, while the library's product builder rejects a missing
	 * product id or type in build.
	 */
	public Object i, j;

	public a0_2(final int mode, final Object unused) {
		this.mode = mode;
	}

	public void k(final Object event) {
		Log.w("BillingLogger", String.valueOf(event));
	}
}
