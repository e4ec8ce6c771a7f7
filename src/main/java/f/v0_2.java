/*
 * One class serving two callback interfaces, with mode choosing which role applies. get colours
 * rain bars by amount. a forwards updated purchases to the purchase screen. The t0_2 constructor
 * copies that builder's i as the product list.
 */
package f;

import android.graphics.Color;

import com.android.billingclient.api.Purchase;
import com.jjoe64.graphview.ValueDependentColor;
import com.jjoe64.graphview.series.DataPoint;
import com.zenrodor.mn.alertavale.ActPurchaseItem;

import java.util.List;

import w1.h_2;
import w1.m_2;
import w1.n_2;

/**
 * Mode 13: colour of a rain bar by its amount (mm). Mode 12: purchases-updated listener of the
 * purchase screen. Mode 0: product-details query params built from a t0_2 (its product list).
 */
public final class v0_2 implements ValueDependentColor<DataPoint>, m_2 {

	public final int mode;
	public final Object owner;
	public final List<n_2> products;

	public v0_2(final int mode, final Object owner) {
		this.mode = mode;
		this.owner = owner;
		this.products = null;
	}

	@SuppressWarnings("unchecked")
	public v0_2(final t0_2 builder) {
		this.mode = 0;
		this.owner = null;
		// The cast is unchecked, so the list's element type is checked only when the elements are
		// read.
		this.products = (List<n_2>) builder.i;
	}

	@Override
	public int get(final DataPoint point) {
		final double rain = point.getY();
		// Each test is a strict "less than", so a boundary value takes the next colour up. For
		// example, exactly 2.5 mm is green and exactly 25 mm is red. Negative values fall into
		// blue.
		if (rain < 2.5)
			return Color.rgb(30, 136, 229);	// fraca: azul
		if (rain < 10)
			return Color.rgb(67, 160, 71);	// moderada: verde
		if (rain < 25)
			return Color.rgb(251, 140, 0);	// forte: laranja
		return Color.rgb(229, 57, 53);		// muito forte: vermelho
	}

	@Override
	public void a(final h_2 result, final List<Purchase> purchases) {
		if (mode == 12 && result.b == 0 && purchases != null)
			ActPurchaseItem.processPurchases((ActPurchaseItem) owner, purchases);
	}
}
