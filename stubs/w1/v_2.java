// Stand-in for the billing library's product-details query task: answers the listener with the
// products of the query that the client knows (b_2.products).
package w1;

import f.v0_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class v_2 implements Callable<Void> {
	private final v0_2 params;
	private final i_2 listener;

	public v_2(final b_2 client, final v0_2 params, final i_2 listener, final int unused) {
		this.params = params;
		this.listener = listener;
	}

	@Override
	public Void call() {
		final List<k_2> found = new ArrayList<>();
		for (final n_2 product : params.products) {
			final k_2 details = b_2.products.get(product.a);
			if (details != null)
				found.add(details);
		}
		listener.o(r_2.a, found);
		return null;
	}
}
