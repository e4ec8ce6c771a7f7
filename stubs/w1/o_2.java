// Stand-in for the billing library's QueryPurchasesParams.Builder: b is the product type.
package w1;

public final class o_2 {
	public String b;

	public o_2(final int unused) {
	}
}
