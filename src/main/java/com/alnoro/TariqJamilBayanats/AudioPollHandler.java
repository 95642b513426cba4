/*
 * Runs each time the player's poll thread finishes sleeping. With a network it requests a banner
 * ad and waits 30 seconds before the next poll; without one it hides the banner and retries after
 * 1 second.
 */
package com.alnoro.TariqJamilBayanats;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.android.gms.ads.AdRequest;

class AudioPollHandler extends Handler {
	final StreamAudioFromUrlSampleActivity activity;

	AudioPollHandler(StreamAudioFromUrlSampleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.isNetworkAvailable()) {

			AdRequest adRequest = new AdRequest.Builder().build();
			activity.adView.loadAd(adRequest);

			activity.delay=30000;
		} else {
			activity.adView.setVisibility(View.GONE);
			activity.delay=1000;
			activity.adLoaded=false;
			
		}
		// A Thread cannot be restarted, so a new thread on the activity begins the next sleep.
		activity.pollThread.interrupt();
		activity.pollThread=new Thread(activity);
		activity.pollThread.start();		
	}
}
