// Stand-in for the ad SDK's AdListener: every callback does nothing until overridden.
package com.google.android.gms.ads;

public class AdListener {
	public void a() {
	}

	public void b() {
	}

	public void c() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdLoaded() {
	}
}
