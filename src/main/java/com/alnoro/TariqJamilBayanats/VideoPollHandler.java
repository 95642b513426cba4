/*
 * Runs on the player's main thread each time its poll thread wakes. Online, it requests a banner
 * and sets the next wait to 30000 ms. Offline, it hides the banner and retries after 1000 ms.
 */
package com.alnoro.TariqJamilBayanats;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.android.gms.ads.AdRequest;

class VideoPollHandler extends Handler {
	final Playing_Video_Activity activity;

	VideoPollHandler(Playing_Video_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.isNetworkAvailable()) {
			AdRequest adRequest = new AdRequest.Builder().build();
			activity.adView.loadAd(adRequest);
			activity.delay = 30000;
		} else {
			activity.adView.setVisibility(View.GONE);
			activity.delay = 1000;
		}
		// Replacing the thread keeps the cycle going until it is interrupted during a sleep.
		activity.pollThread.interrupt();
		// The new thread runs the activity's run(), which sleeps for the delay just set and then
		// messages this handler again.
		activity.pollThread = new Thread(activity);
		activity.pollThread.start();
	}
}
