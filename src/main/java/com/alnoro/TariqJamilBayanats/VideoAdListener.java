/*
 * Banner listener for the video player: only the loaded and failed callbacks act, switching the
 * player's adView between VISIBLE and GONE, while the other overrides do nothing.
 */
package com.alnoro.TariqJamilBayanats;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * Keeps the banner visible only after a successful load and hides it again on any failure.
 */
class VideoAdListener extends AdListener {
	final Playing_Video_Activity activity;

	VideoAdListener(Playing_Video_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		String error = "onAdFailedToLoad: " + activity.errorMessage(errorCode);
		activity.adView.setVisibility(View.GONE);
	}

	@Override
	public void onAdLeftApplication() {
	}

	@Override
	public void onAdOpened() {
	}

	@Override
	public void onAdLoaded() {
		// Each successful reload, requested about every 30 s while online, calls this again.
		activity.adView.setVisibility(View.VISIBLE);
	}
}
