/*
 * onCreate only starts SplashThread; StartTest expects the splash to finish and open the home
 * screen no sooner than about 2.9 s.
 */
package com.alnoro.TariqJamilBayanats;

import android.app.Activity;
import android.os.Bundle;

/** The launcher screen: shows the app's name while SplashThread waits to open the home screen. */
public class SplashActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		new SplashThread(this).start();
	}
}
