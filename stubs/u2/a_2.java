// Stand-in for the ad SDK's AdClickListener (the ad SDK's ad-click callback).
package u2;

public interface a_2 {
	void z();
}
