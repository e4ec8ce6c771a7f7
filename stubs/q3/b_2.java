// Stand-in for the ad SDK's ObjectWrapper: wraps an object; g0 unwraps it.
package q3;

public final class b_2 implements a_2 {
	public final Object h;

	public b_2(final Object o) {
		h = o;
	}

	public static Object g0(final a_2 wrapper) {
		return ((b_2) wrapper).h;
	}
}
