// Stand-in for the billing library's QueryProductDetailsParams.Product, built from its builder
// (a0_2: i = product id, j = product type).
package w1;

import androidx.appcompat.widget.a0_2;

public final class n_2 {
	public final String a, b;

	public n_2(final a0_2 builder) {
		a = (String) builder.i;
		b = (String) builder.j;
	}
}
