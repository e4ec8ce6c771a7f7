// Stand-in for the billing library's ProductDetails: product id and formatted price.
package w1;

public final class k_2 {
	public final String productId, price;

	public k_2(final String productId, final String price) {
		this.productId = productId;
		this.price = price;
	}
}
