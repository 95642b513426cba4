/*
 * Shows the interstitial once it has loaded; the isLoaded check keeps show from running before the
 * ad is ready.
 */
package com.alnoro.TariqJamilBayanats;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

class HomeAdListener extends AdListener {
	private final InterstitialAd interstitial;

	HomeAdListener(InterstitialAd interstitial) {
		this.interstitial = interstitial;
	}

	@Override
	public void onAdLoaded() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}
}
