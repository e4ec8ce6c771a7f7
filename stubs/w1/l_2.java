// Stand-in for the billing library's PurchasesResponseListener (answer of the purchase query).
package w1;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface l_2 {
	void b(h_2 result, List<Purchase> purchases);
}
