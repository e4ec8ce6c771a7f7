// Stand-in for the billing library's Purchase, read from its JSON (productId, purchaseState,
// acknowledged, purchaseToken).
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
	public final JSONObject c;

	public Purchase(final String json) throws JSONException {
		c = new JSONObject(json);
	}

	/**
	 * Always returns one entry, which is empty when productId is absent. The library's getProducts
	 * also reads a productIds array and returns an empty list when neither key exists.
	 */
	public List<String> a() {
		return Collections.singletonList(c.optString("productId"));
	}
}
