// Stand-in for the ad SDK's MediationInterstitialListener (only its load failure is called directly).
package y2;

import n2.k_2;

public interface j_2 {
	void h(k_2 error);
}
