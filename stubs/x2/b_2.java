// Stand-in for the ad SDK's InterstitialAdLoadCallback: s on failure, v with the loaded ad.
package x2;

import n2.k_2;

public abstract class b_2 {
	public abstract void s(k_2 error);

	public abstract void v(Object ad);
}
