// Stand-in for the ad SDK's MediationBannerListener (only its load failure is called directly).
package y2;

import n2.k_2;

public interface h_2 {
	void e(k_2 error);
}
