// Stand-in for the billing library's AcknowledgePurchaseResponseListener.
package w1;

public interface a_2 {
	void a(h_2 result);
}
