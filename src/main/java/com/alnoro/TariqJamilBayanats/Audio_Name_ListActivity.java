/*
 * Loads every audio item from the bundled database into a static list, shows their titles in a
 * plain list and keeps the banner hidden until an ad loads. Titles are added in item order, so the
 * position a click reports indexes the static list directly. The banner cycle runs only while the
 * screen is resumed. onResume starts a thread running run(), which waits delay ms and messages
 * AudioListPollHandler. onPause interrupts that sleep, which ends the cycle.
 */
package com.alnoro.TariqJamilBayanats;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import com.google.android.gms.ads.AdView;
import com.model.AudioItem;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the audio talks of the bundled database by title. The activity is also the Runnable for
 * the ad poll thread, which sleeps `delay` ms and then posts message 0 to `handler`.
 */
public class Audio_Name_ListActivity extends Activity implements Runnable {
	static List<AudioItem> audioItems = new ArrayList<AudioItem>();
	AdView adView;
	int delay = 3000;
	Boolean adLoaded = false;
	Thread pollThread;
	@SuppressLint("HandlerLeak")
	private Handler handler = new AudioListPollHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_screen);
		BayanatDatabase database = new BayanatDatabase(this);
		// The database file must exist before it is opened, so createIfMissing comes first.
		database.createIfMissing();
		database.openWritable();
		audioItems = database.getAudioItems();
		List<String> titles = new ArrayList<String>();
		for (AudioItem item : audioItems) {
			titles.add(item.getTitle());
		}
		ListView listView = (ListView) findViewById(R.id.list);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
		listView.setOnItemClickListener(new AudioItemClickListener(this));
		adView = (AdView) findViewById(R.id.adView);
		// The ad listener makes the banner visible after a load, and the poll handler hides it
		// again when offline.
		adView.setVisibility(View.GONE);
		adView.setAdListener(new AudioListAdListener(this));
	}

	final String errorMessage(final int error) {
		return Playing_Video_Activity.errorMessage(error);
	}

	/** Checks if the device has an available network */
	public boolean isNetworkAvailable() {
		NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// getActiveNetworkInfo is null with no network, and the request goes out only when both
		// flags hold.
		return networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume waits 3 s before the first banner request, whatever the handler last set:
		// 30000 online or 1000 offline.
		delay = 3000;
		pollThread = new Thread(this);
		pollThread.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The interrupt raises InterruptedException in the sleep. The catch swallows it, so no
		// message is sent and no new thread is started.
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
