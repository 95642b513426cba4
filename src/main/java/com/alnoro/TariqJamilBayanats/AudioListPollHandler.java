/*
 * Runs on each wake of the audio list's poll thread. With a network it requests a banner ad and
 * sets the next wait to 30 seconds; without one it hides the banner and waits 1 second.
 */
package com.alnoro.TariqJamilBayanats;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.android.gms.ads.AdRequest;

class AudioListPollHandler extends Handler {
	final Audio_Name_ListActivity activity;

	AudioListPollHandler(Audio_Name_ListActivity activity) {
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
			activity.adLoaded = false;

		}
		// A Thread cannot be started twice, so a new thread on the activity restarts the cycle.
		activity.pollThread.interrupt();
		activity.pollThread = new Thread(activity);
		activity.pollThread.start();
	}
}
