// Stand-in for the ad SDK's AbstractAdViewAdapter: holds the loaded interstitial.
package com.google.ads.mediation;

public class AbstractAdViewAdapter {
	public x2.a_2 mInterstitialAd;
}
