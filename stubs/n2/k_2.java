// Stand-in for the ad SDK's LoadAdError: the error code.
package n2;

public class k_2 {
	public final int a;

	public k_2(final int code) {
		a = code;
	}
}
