// Stand-in for the ad SDK's MediationNativeListener (only its load failure is called directly).
package y2;

import n2.k_2;

public interface l_2 {
	void j(k_2 error);
}
