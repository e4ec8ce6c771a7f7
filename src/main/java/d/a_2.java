/*
 * Receives product details for the purchase screen. On a result code of 0 it keeps the entry whose
 * id matches the ad-free item and posts that entry's price to the price label on the UI thread.
 */
package d;

import com.zenrodor.mn.alertavale.ActPurchaseItem;

import java.util.List;

import w1.h_2;
import w1.i_2;
import w1.k_2;

/** Product-details listener of the purchase screen: keeps the ad-free item and shows its price. */
public final class a_2 implements i_2 {

	public final ActPurchaseItem act;

	public a_2(final int mode, final ActPurchaseItem act) {
		this.act = act;
	}

	@Override
	public void o(final h_2 result, final List<k_2> details) {
		if (result.b != 0)
			return;
		for (final k_2 item : details) {
			// If the list holds the same id twice, the later entry overwrites productDetails. When
			// no entry matches, productDetails stays null and the buy button does nothing.
			if ("freeadsalertavale".equals(item.productId)) {
				act.productDetails = item;
				act.runOnUiThread(() -> act.priceLabel.setText(item.price));
			}
		}
	}
}
