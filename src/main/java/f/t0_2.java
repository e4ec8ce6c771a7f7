/*
 * Implements the purchases-response callback, with mode choosing the role. The i field takes a
 * type that depends on the role, so readers have to cast it. Only mode 17 fills i at construction;
 * the other modes leave it null until a caller assigns it.
 */
package f;

import androidx.activity.f_2;

import com.android.billingclient.api.Purchase;
import com.zenrodor.mn.alertavale.ActPurchaseItem;

import java.util.List;

import u2.b2_2;
import w1.h_2;
import w1.l_2;

/**
 * Mode 17: ad request builder (i = the request's extras). Mode 0: product-details params builder
 * (i = product list). Mode 14: purchases-response listener of the purchase screen.
 */
public final class t0_2 implements l_2 {

	public final int mode;
	public final ActPurchaseItem act;
	public Object i;

	public t0_2(final int mode) {
		this(mode, null);
	}

	/**
	 * The builder argument is not stored. Mode is 0, act is null, and i stays null until the
	 * product list is assigned.
	 */
	public t0_2(final f_2 builder) {
		this(0, null);
	}

	public t0_2(final int mode, final ActPurchaseItem act) {
		this.mode = mode;
		this.act = act;
		if (mode == 17)
			i = new b2_2();
	}

	@Override
	public void b(final h_2 result, final List<Purchase> purchases) {
		// Any other mode, a result code other than 0, or a null list is ignored, so only the
		// purchase screen's listener passes purchases on.
		if (mode == 14 && result.b == 0 && purchases != null)
			ActPurchaseItem.processPurchases(act, purchases);
	}
}
