/*
 * Waits three seconds, then opens Index_Activity and finishes the splash. Because of finally, an
 * interrupt only cuts the wait short.
 */
package com.alnoro.TariqJamilBayanats;

import android.content.Intent;

class SplashThread extends Thread {
	final SplashActivity activity;

	SplashThread(SplashActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			Thread.sleep(3000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		} finally {
			Intent intent = new Intent(activity, Index_Activity.class);
			activity.startActivity(intent);
			activity.finish();
		}
	}
}
