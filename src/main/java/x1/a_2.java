/*
 * Click listener for the purchase screen's buttons, where mode picks buy or close.
 */
package x1;

import android.view.View;

import com.zenrodor.mn.alertavale.ActPurchaseItem;

/** Purchase screen buttons: mode 0 launches the purchase flow of the item, mode 1 closes the screen. */
public final class a_2 implements View.OnClickListener {

	public final ActPurchaseItem act;
	public final int mode;

	public a_2(final ActPurchaseItem act, final int mode) {
		this.act = act;
		this.mode = mode;
	}

	@Override
	public void onClick(final View v) {
		switch (mode) {
		case 0:
			// productDetails is set only when d.a_2 found the item. Until then, buy does nothing,
			// which is why clickBuy in the tests records no response.
			if (act.productDetails != null)
				act.billingClient.g(act, act.productDetails);
			break;
		case 1:
			act.finish();
			break;
		}
	}
}
