// Stand-in for the billing library's ImmutableList: l copies a list into an unmodifiable one.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class t2_2 {
	public static <T> List<T> l(final List<T> list) {
		return Collections.unmodifiableList(new ArrayList<>(list));
	}
}
