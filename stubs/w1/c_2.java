// Stand-in for the billing library's BillingClientStateListener: f = setup finished, s = service
// disconnected.
package w1;

public interface c_2 {
	void f(h_2 result);

	void s();
}
