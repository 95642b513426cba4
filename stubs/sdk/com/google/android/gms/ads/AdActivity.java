// Stand-in for the ad SDK's full-screen ad screen, which InterstitialAd.show() opens: empty.
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
