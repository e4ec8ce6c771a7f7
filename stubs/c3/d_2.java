// Stand-in for the billing library's AcknowledgePurchaseParams (a = purchase token) and
// QueryPurchasesParams (b = product type).
package c3;

import w1.o_2;

public final class d_2 {
	/**
	 * These are unchecked public fields, while the library's AcknowledgePurchaseParams builder
	 * rejects a missing purchase token.
	 */
	public String a, b;

	public d_2() {
	}

	public d_2(final o_2 params, final int unused) {
		b = params.b;
	}
}
