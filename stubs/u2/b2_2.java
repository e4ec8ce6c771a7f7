// Stand-in for the ad SDK's request extras; j is the request agent.
package u2;

public class b2_2 {
	public String j;
}
