/*
 * Answers a purchase acknowledgement. A result code of 0 asks the screen to refresh. Any other
 * code asks the screen to acknowledge again with the counter raised by one, until the counter
 * reaches MAX_RETRIES.
 */
package com.google.android.gms.internal.ads;

import com.android.billingclient.api.Purchase;
import com.zenrodor.mn.alertavale.ActPurchaseItem;

import w1.a_2;
import w1.h_2;

/** Acknowledge listener: OK refreshes the purchase screen; an error retries, at most MAX_RETRIES times. */
public final class uf1 implements a_2 {

	public static final int MAX_RETRIES = 3;

	public final int retries;
	public final Purchase purchase;
	public final ActPurchaseItem act;

	public uf1(final int retries, final Purchase purchase, final ActPurchaseItem act) {
		this.retries = retries;
		this.purchase = purchase;
		this.act = act;
	}

	@Override
	public void a(final h_2 result) {
		// Starting from 0, failures create listeners with counters 1, 2 and 3. The listener with
		// counter 3 stops, so one purchase gets at most four attempts in total.
		if (result.b == 0)
			act.scheduleRefresh();
		else if (retries < MAX_RETRIES)
			act.acknowledgePurchase(purchase, retries + 1);
	}
}
