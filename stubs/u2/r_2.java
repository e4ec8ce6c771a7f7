// Stand-in for the ad SDK's wrapper of a full-screen content callback.
package u2;

public class r_2 {
	public final d.b_2 a;

	public r_2(final d.b_2 callback) {
		a = callback;
	}
}
