/*
 * Creates an interstitial, attaches a listener that shows it once loaded and starts loading it at
 * once. Calling it from onCreate makes the ad appear when it arrives.
 */
package com.alnoro.TariqJamilBayanats;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialLoader {
	public static InterstitialAd createInterstitial(Context context) {
		InterstitialAd interstitial = new InterstitialAd(
				context);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		interstitial.setAdListener(new HomeAdListener(interstitial));

		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);

		return interstitial;
	}

}
