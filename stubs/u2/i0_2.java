// Stand-in for the ad SDK's interstitial ad service: takes the full-screen content callback.
package u2;

import android.os.RemoteException;

public interface i0_2 {
	void X2(r_2 callback) throws RemoteException;
}
