// Stand-in for the billing library's table of BillingResult constants.
package w1;

public final class r_2 {
	public static final h_2 a = new h_2(0);   // OK
	public static final h_2 c = new h_2(1);   // USER_CANCELED
	public static final h_2 h = new h_2(8);   // ITEM_NOT_OWNED
	public static final h_2 j = new h_2(-1);  // SERVICE_DISCONNECTED
	public static final h_2 l = new h_2(-3);  // SERVICE_TIMEOUT
	public static final h_2 o = new h_2(-2);  // FEATURE_NOT_SUPPORTED
}
