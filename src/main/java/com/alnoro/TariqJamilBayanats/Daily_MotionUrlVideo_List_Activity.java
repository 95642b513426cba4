/*
 * Screen for the Dailymotion video list. onCreate hides the banner and starts VideoListTask, which
 * fills the static videoItems list and works through the adapter, listView and progressDialog
 * fields kept here. The items are static, so VideoItemClickListener reads them by position, and
 * the tests show they survive a fetch that gets no answer. The banner cycle is the same as the
 * audio list's: resume starts a thread that waits delay ms and then messages VideoListPollHandler,
 * and pause interrupts it.
 */
package com.alnoro.TariqJamilBayanats;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import com.adapter.VideoListAdapter;
import com.google.android.gms.ads.AdView;
import com.model.VideoItem;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;

/**
 * Lists the Dailymotion videos that VideoListTask fetches. The activity is also the Runnable for
 * the ad poll thread, which sleeps `delay` ms and then posts message 0 to `handler`.
 */
@SuppressWarnings("deprecation")
public class Daily_MotionUrlVideo_List_Activity extends Activity implements Runnable {
	static List<VideoItem> videoItems = new ArrayList<VideoItem>();
	JSONArray videoArray;
	String videoId;
	String thumbnailUrl;
	String title;
	String duration;
	/**
	 * Shown while VideoListTask runs; the tests treat its closing as the sign that the answer is
	 * bound.
	 */
	ProgressDialog progressDialog;
	VideoListAdapter adapter;
	ListView listView;
	AdView adView;
	int delay = 3000;
	Boolean adLoaded = false;
	Thread pollThread;
	@SuppressLint("HandlerLeak")
	private Handler handler = new VideoListPollHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_screen);
		listView = (ListView) findViewById(R.id.list);
		adView = (AdView) findViewById(R.id.adView);
		adView.setVisibility(View.GONE);
		// The listener switches the banner between GONE and VISIBLE as loads succeed or fail.
		adView.setAdListener(new VideoListAdListener(this));
		// VideoListTask casts its params to String[].
		new VideoListTask(this).execute(new String[0]);
	}

	final String errorMessage(final int error) {
		return Playing_Video_Activity.errorMessage(error);
	}

	/** Checks if the device has an available network */
	public boolean isNetworkAvailable() {
		NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restarts the wait at 3 s on every resume, overriding the 30000 or 1000 the handler set
		// before.
		delay = 3000;
		pollThread = new Thread(this);
		pollThread.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// An interrupt during the sleep is caught in run, so the cycle stops until the next
		// resume.
		pollThread.interrupt();
	}

	@Override
	public void run() {
		try {
			Thread.sleep(delay);
			handler.sendEmptyMessage(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
