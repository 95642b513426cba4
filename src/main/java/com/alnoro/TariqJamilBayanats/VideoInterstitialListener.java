/*
 * Shows the player's interstitial by calling back into Playing_Video_Activity as soon as the ad
 * has loaded.
 */
package com.alnoro.TariqJamilBayanats;

import com.google.android.gms.ads.AdListener;

class VideoInterstitialListener extends AdListener {
	final Playing_Video_Activity activity;

	VideoInterstitialListener(Playing_Video_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdLoaded() {
		activity.showInterstitial();
	}
}
