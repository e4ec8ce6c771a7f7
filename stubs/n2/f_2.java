// Stand-in for the ad SDK's AdRequest: keeps the extras that the builder holds.
package n2;

import f.t0_2;

public class f_2 {
	public final Object h;

	public f_2(final t0_2 builder) {
		h = builder.i;
	}
}
