// Stand-in for the billing library's PurchasesUpdatedListener (purchases may be null).
package w1;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface m_2 {
	void a(h_2 result, List<Purchase> purchases);
}
