// Stand-in for the ad SDK's FullScreenContentCallback: w when the ad is shown, r when dismissed.
package d;

public abstract class b_2 {
	public final int h;

	public b_2(final int kind) {
		h = kind;
	}

	public abstract void w();

	public abstract void r();
}
