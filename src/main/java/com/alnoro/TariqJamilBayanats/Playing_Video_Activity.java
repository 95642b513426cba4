/*
 * Plays a video by id in a web video view, shows its title and manages ads. onCreate reads the id,
 * name and list position from the intent, and loads an extra interstitial only at certain
 * positions. It also starts an interstitial through InterstitialLoader, starts the banner hidden
 * and gives it VideoAdListener. A poll thread started in onResume sleeps for delay milliseconds,
 * then messages the handler; onPause interrupts it.
 */
package com.alnoro.TariqJamilBayanats;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dmwebvideoview.DMWebVideoView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

@SuppressWarnings("deprecation")
public class Playing_Video_Activity extends Activity implements Runnable{

	AdView adView;
	TextView titleView;
	String videoId;
	private String videoName;
	private int videoPosition;
	/**
	 * Sleep of the poll thread in milliseconds; onResume resets it to 3000.
	 */
	int delay=3000;
	private DMWebVideoView videoView;
	private InterstitialAd interstitial;
	 AdRequest adRequest;
	 Thread pollThread;
		Boolean finished=false;
		
		// Handler for messages from the polling thread and showing the current
		// state.
		@SuppressLint("HandlerLeak")
		private Handler handler = new VideoPollHandler(this);
			
	/**
	 * Maps an ad error code to a short label; an unknown code gives an empty string.
	 */
	static String errorMessage(final int error) {
		String errorMessage = "";

		switch (error) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
			errorMessage = "Internal error";
			break;
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			errorMessage = "Invalid request";
			break;
		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			errorMessage = "Network Error";
			break;
		case AdRequest.ERROR_CODE_NO_FILL:
			errorMessage = "No fill";
			break;
		default:
			break;
		}

		return errorMessage;
	}

	public void loadInterstitial() {
		adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
		interstitial.setAdListener(new VideoInterstitialListener(this));
	}

	public void showInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		} 
	}

	/** Checks if the device has an available network */
	public boolean isNetworkAvailable() {
		// True only if there is an active network that is both connected and available; no active
		// network gives false.
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = manager.getActiveNetworkInfo();
		boolean isAvailable = false;
		if (networkInfo != null && networkInfo.isConnected()) {
			isAvailable = networkInfo.isAvailable();
		}
		return isAvailable;
	}

	@Override
	public void onBackPressed() {
		// videoView is bound only when onCreate found a network, so without it back falls through
		// to the default handling.
		if (videoView != null) {
			videoView.handleBackPress(this);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_play_screen);

		videoId = getIntent().getStringExtra("id");
		videoPosition=getIntent().getIntExtra("value", 0);
		
		 videoName=getIntent().getStringExtra("name");
		
		if (isNetworkAvailable()) {

			videoView = (DMWebVideoView) findViewById(R.id.dmWebVideoView);
			videoView.setVideoId(videoId);
			videoView.setAutoPlay(true);

		} else {
			Toast.makeText(getApplicationContext(), "No Internet",
					Toast.LENGTH_SHORT).show();
		}

		titleView = (TextView) findViewById(R.id.tv_videotitle);
		titleView.setText(videoName);
		titleView.setSelected(true);
		
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		// The position comes from the "value" extra and defaults to 0, which is not in this set.
		if (videoPosition == 7 || videoPosition == 14 || videoPosition == 21
				|| videoPosition == 28 || videoPosition == 38 || videoPosition == 42
				|| videoPosition == 49) {
			loadInterstitial();
		}

		
		adView = (AdView) findViewById(R.id.adView);
		adView.setVisibility(View.GONE);
		adView.setAdListener(new VideoAdListener(this));
		
		InterstitialLoader.createInterstitial(Playing_Video_Activity.this);
	
	}

	@SuppressLint("NewApi")
	@Override
	protected void onPause() {
		super.onPause();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && videoView != null) {
			videoView.onPause();
		}
		// onResume always runs before onPause and creates pollThread. Interrupting it breaks its
		// sleep, so run ends without messaging the handler.
		pollThread.interrupt();
		
	}

	@SuppressLint("NewApi")
	@Override
	protected void onResume() {
		super.onResume();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && videoView != null) {
			videoView.onResume();
		}
		// Each resume starts a fresh cycle with a 3-second first wait, whatever delay the handler
		// last set.
		delay=3000;
		pollThread=new Thread(this);
		pollThread.start();
	}
	
	
	@Override
	public void run() {

		try {
			// An interrupt here throws, is caught below and skips the message.
			Thread.sleep(delay);
			handler.sendEmptyMessage(0);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
