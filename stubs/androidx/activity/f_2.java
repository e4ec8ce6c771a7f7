// Stand-in for the billing library's QueryProductDetailsParams.Builder type, from which the app's
// t0_2 params builder is made (the app passes none; no member is called).
package androidx.activity;

/**
 * Has no setProductList or build method, unlike the billing library's builder.
 */
public final class f_2 {
	private f_2() {
	}
}
