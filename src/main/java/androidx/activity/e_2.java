/*
 * Runs on the purchase screen once the ad-free item counts as owned. It stores 1 under the item's
 * key, which x51.s reads as owned, then hides the offer layout and buy button and shows the
 * premium label.
 */
package androidx.activity;

import android.view.View;

import com.google.android.gms.internal.ads.x51;
import com.zenrodor.mn.alertavale.ActPurchaseItem;

/** Records the owned ad-free item and shows the purchase screen's premium state. */
public final class e_2 implements Runnable {

	public final ActPurchaseItem act;

	public e_2(final int mode, final ActPurchaseItem act) {
		this.act = act;
	}

	@Override
	public void run() {
		// The value goes first in x51.D, then the context, then the key. Writing 1 here is what
		// makes every later x51.s call, and so the next start, treat the item as owned.
		x51.D(1, act, "freeadsalertavale");
		act.nonPremiumLayout.setVisibility(View.GONE);
		act.premiumLabel.setVisibility(View.VISIBLE);
		act.buyButton.setVisibility(View.GONE);
	}
}
