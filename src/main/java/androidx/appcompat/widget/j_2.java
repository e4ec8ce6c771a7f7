/*
 * Runnable whose mode picks one of two billing follow-ups. Mode 19 calls s on the purchase screen
 * stored as owner. Mode 11 passes a fixed result (r_2.l) to the client's f.k and then to the
 * product-details listener, together with an empty list. Any other mode does nothing.
 */
package androidx.appcompat.widget;

import com.zenrodor.mn.alertavale.ActPurchaseItem;

import java.util.ArrayList;

import d.a_2;
import g5.c_2;
import w1.b_2;
import w1.h_2;
import w1.r_2;

/**
 * Mode 19: reconnects the purchase screen to billing after a failed setup. Mode 11: answers a
 * product-details listener whose query timed out, with no items.
 */
public final class j_2 implements Runnable {

	public final int mode;
	public final Object owner;
	public final a_2 listener;

	public j_2(final ActPurchaseItem act, final int mode, final h_2 result) {
		this.mode = mode;
		this.owner = act;
		this.listener = null;
	}

	public j_2(final b_2 client, final a_2 listener, final int mode) {
		this.mode = mode;
		this.owner = client;
		this.listener = listener;
	}

	@Override
	public void run() {
		switch (mode) {
		case 19:
			((ActPurchaseItem) owner).s();
			break;
		case 11:
			final h_2 result = r_2.l;
			((b_2) owner).f.k(c_2.I(24, 7, result));
			// With an empty list, d.a_2.o loops over nothing, so no product details are stored and
			// the price label is left as it was, whatever result code is passed.
			listener.o(result, new ArrayList<>());
			break;
		}
	}
}
