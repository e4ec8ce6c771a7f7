// Stand-in for the billing library's BillingResult: b is the response code (0 = OK).
package w1;

public final class h_2 {
	public final int b;

	public h_2(final int code) {
		b = code;
	}
}
