package com.alnoro.TariqJamilBayanats;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.List;

/**
 * A simple audio stream player.
 * 
 */
public class StreamAudioFromUrlSampleActivity extends Activity implements
		MediaPlayer.OnBufferingUpdateListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, View.OnClickListener, View.OnTouchListener,Runnable {

	/**
	 * Streams the audio item at index "value" of Audio_Name_ListActivity.audioItems. The activity
	 * is also the Runnable for the ad poll thread.
	 */
	private String audioUrl = "";
	private int durationMs;
	private int audioIndex;
	private boolean prepared;
	TextView titleView;
	// UI Elements
	private ImageView playButton;
	private ImageView pauseButton;
	private ImageView stopButton;
	private SeekBar seekBar;
	ProgressBar progressBar;
	
	/**
	 * Milliseconds the poll thread sleeps. AudioPollHandler sets it to 30000 after a load request
	 * and to 1000 when offline.
	 */
	int delay=3000;
	// The MediaPlayer that does all of the work
	private MediaPlayer mediaPlayer;
	AdView adView;
	 Thread pollThread;

	 Boolean adLoaded=false;
	private final Handler progressHandler = new Handler();
	/**
	 * Re-runs updateProgress when posted to progressHandler, which keeps every progress update on
	 * the main thread.
	 */
	private final Runnable progressUpdater = new ProgressUpdater(StreamAudioFromUrlSampleActivity.this);


	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_audio);
		audioIndex = getIntent().getIntExtra("value", 0);
		// "value" must be a valid index into audioItems; the default of 0 selects the first item.
		audioUrl = Audio_Name_ListActivity.audioItems.get(audioIndex).getUrl();
		bindViews();
		titleView = (TextView) findViewById(R.id.tv_audiotitle);
		titleView.setText(Audio_Name_ListActivity.audioItems.get(audioIndex).getTitle());
		titleView.setSelected(true);

		adView = (AdView) findViewById(R.id.adView);
		adView.setVisibility(View.GONE);
		adView.setAdListener(new AudioAdListener(StreamAudioFromUrlSampleActivity.this));
		InterstitialLoader.createInterstitial(StreamAudioFromUrlSampleActivity.this);
	}

	
	
	@Override
	protected void onResume() {
		super.onResume();
		// The first poll after resuming always waits 3 s, whatever delay the handler set last.
		delay=3000;
		pollThread=new Thread(this);
		pollThread.start();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// pollThread is created in onResume, which always runs first. Interrupting it during its
		// sleep ends the poll cycle.
		pollThread.interrupt();
	}

	/**
	 * Method which updates the SeekBar secondary progress by the amount of the
	 * media that has currently been buffered.
	 * 
	 * @param mp
	 *            the MediaPlayer downloading the media
	 * @param percent
	 *            the current percentage of the media that has been buffered
	 */
	@Override
	public void onBufferingUpdate(final MediaPlayer mp, final int percent) {

		// The 0–100 percent is applied directly, on the same scale updateProgress uses for the
		// primary progress.
		seekBar.setSecondaryProgress(percent);
	}

	/**
	 * Method which updates the SeekBar primary progress by the amount of the
	 * media that has been played back.
	 */
	final void updateProgress() {
		if (mediaPlayer.isPlaying()) {
			final int position = mediaPlayer.getCurrentPosition();
			// Example: position 45000 of durationMs 180000 gives 0.25, which sets progress 25.
			final float percent = (float) position / durationMs;

			seekBar.setProgress((int) (percent * 100));

			// Repeat the process in a second
			progressHandler.postDelayed(progressUpdater, 1000);
		}
	}

	/**
	 * Method used to stop the MediaPlayer and reset the progress. This method
	 * also disables the activity's pause and stop buttons.
	 */
	private void stopPlayback() {
		// Afterwards only play is enabled and the progress returns to 0.
		mediaPlayer.stop();
		prepared = false;

		playButton.setEnabled(true);
		playButton.setImageResource(R.drawable.play_r);
		pauseButton.setImageResource(R.drawable.pause_r);
		stopButton.setImageResource(R.drawable.stop_h);
		pauseButton.setEnabled(false);
		stopButton.setEnabled(false);
		seekBar.setProgress(0);

	}

	/**
	 * Method used to pause the MediaPlayer.
	 */
	private void pausePlayback() {
		// Play is re-enabled and pause disabled; stop keeps its current enabled state.
		mediaPlayer.pause();
		playButton.setImageResource(R.drawable.play_r);
		pauseButton.setImageResource(R.drawable.pause_h);
		stopButton.setImageResource(R.drawable.stop_r);

		playButton.setEnabled(true);
		pauseButton.setEnabled(false);
	}

	/**
	 * Method which starts the MediaPlayer playing the selected track.
	 */
	private void startPlayback() {
		mediaPlayer.start();
		// Set up the buttons values
		playButton.setEnabled(false);
		playButton.setImageResource(R.drawable.play_h);
		pauseButton.setImageResource(R.drawable.pause_r);
		stopButton.setImageResource(R.drawable.stop_r);

		pauseButton.setEnabled(true);
		stopButton.setEnabled(true);
	}

	/**
	 * Method which configures the onCLick action for each of three buttons and
	 * sets up the initial state of the ProgressBar and MediaPlayer.
	 */
	private void bindViews() {
		// Pause and stop start disabled, so play is the only usable button until playback starts.
		playButton = (ImageView) findViewById(R.id.btn_play);
		playButton.setOnClickListener(this);

		pauseButton = (ImageView) findViewById(R.id.btn_pause);
		pauseButton.setOnClickListener(this);
		pauseButton.setEnabled(false);

		stopButton = (ImageView) findViewById(R.id.btn_stop);
		stopButton.setOnClickListener(this);
		stopButton.setEnabled(false);

		progressBar=(ProgressBar)findViewById(R.id.pb_prcess);
		progressBar.setVisibility(View.GONE);
		
		seekBar = (SeekBar) findViewById(R.id.seekBar);
		seekBar.setOnTouchListener(this);

		// Configure the MediaPlayer
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnBufferingUpdateListener(this);
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnPreparedListener(this);
	}

	/**
	 * DownloadManager needs API 9, so earlier versions return false. Otherwise it checks that the
	 * system downloads UI activity resolves. Any exception also gives false.
	 */
	public static boolean isDownloadManagerAvailable(Context context) {
		try {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
				return false;
			}
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setClassName("com.android.providers.downloads.ui",
					"com.android.providers.downloads.ui.DownloadList");
			List<ResolveInfo> list = context.getPackageManager()
					.queryIntentActivities(intent,
							PackageManager.MATCH_DEFAULT_ONLY);
			return list.size() > 0;
		} catch (Exception e) {
			return false;
		}
	}

	@SuppressLint("NewApi")
	public void downloadAudio() {
		String root = Environment.getExternalStorageDirectory().toString();

		// Keep this folder name identical to the destination folder below, trailing space
		// included.
		File dir = new File(root + "/" + "Moulana Tariq Jameel Audio Bayans "
				+ "");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		DownloadManager mgr = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
		// Only spaces are percent-encoded; every other character reaches Uri.parse unchanged.
		Uri downloadUri = Uri.parse(audioUrl.replaceAll(" ", "%20"));

		DownloadManager.Request request = new DownloadManager.Request(
				downloadUri);

		request.allowScanningByMediaScanner();
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		// Allows Wi-Fi or mobile data but not roaming. The file is named after the item title plus
		// ".mp3".
		request.setAllowedNetworkTypes(
				DownloadManager.Request.NETWORK_WIFI
						| DownloadManager.Request.NETWORK_MOBILE)
				.setAllowedOverRoaming(false).setTitle("Downloading")
				.setDescription("Please Wait.")
				.setDestinationInExternalPublicDir(
						"/" + "Moulana Tariq Jameel Audio Bayans " + "",
						Audio_Name_ListActivity.audioItems.get(audioIndex).getTitle() + ".mp3");
		mgr.enqueue(request);

	}

	/** Checks if the device has an available network */
	public boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = manager.getActiveNetworkInfo();
		boolean isAvailable = false;
		if (networkInfo != null && networkInfo.isConnected()) {
			isAvailable = networkInfo.isAvailable();
		}
		return isAvailable;
	}

	/**
	 * Checks the network first, then the download manager. Each failure shows its own toast
	 * instead of downloading.
	 */
	public void onAudioDownloadClick(View v) {
		if (isNetworkAvailable()) {
			if (isDownloadManagerAvailable(getApplicationContext())) {
				downloadAudio();
			} else {
				Toast.makeText(this, R.string.devicenotsport,
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this, R.string.NoInternet, Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public void onBackPressed() {

		// Pending progress callbacks are removed before release so updateProgress never runs
		// against a released player.
		stopPlayback();
		progressHandler.removeCallbacks(progressUpdater);
		mediaPlayer.release();

		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Leaving by home or the task switcher skips onBackPressed, so the player is released here.
		progressHandler.removeCallbacks(progressUpdater);
		mediaPlayer.release();
		super.onDestroy();
	}

	/**
	 * Listener which seeks the MediaPlayer to the position the user selected
	 * on the SeekBar.
	 */
	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		if (mediaPlayer.isPlaying()) {
			final SeekBar sb = (SeekBar) v;
			// durationMs is divided by 100 before multiplying, which drops its remainder. Example:
			// 180500 / 100 = 1805, and progress 25 gives 45125 ms.
			final int playPositionInMillisecconds = (durationMs / 100)
					* sb.getProgress();
			mediaPlayer.seekTo(playPositionInMillisecconds);
		}

		// Returning false lets the SeekBar still handle the touch itself.
		return false;
	}

	/**
	 * Click handler for the three buttons. Takes the appropriate action for
	 * each button click.
	 */
	@Override
	public void onClick(final View v) {
		if (v.getId() == R.id.btn_play && !prepared) {
			// Play prepares the stream first, and again after stop, completion or a failure; the
			// prepare runs off the main thread and onPrepared starts playback. If the source is
			// refused, nothing plays and play stays usable.
			try {
				mediaPlayer.reset();
				mediaPlayer.setDataSource(audioUrl);
				mediaPlayer.prepareAsync();
			} catch (Exception e) {
			}
			return;
		}
		
		switch (v.getId()) {
		case R.id.btn_play:
			startPlayback();
			break;
		case R.id.btn_pause:
			progressBar.setVisibility(View.GONE);
			pausePlayback();
			break;
		case R.id.btn_stop:
			progressBar.setVisibility(View.GONE);
			stopPlayback();
			break;
		}

		// Runs after every button but a play that prepares; further updates are scheduled only if
		// the player is playing.
		updateProgress();
	}

	/**
	 * Handler for the MediaPlayer's onCompletion event. Updates the
	 * appropriate UI elements.
	 */
	@Override
	public void onCompletion(final MediaPlayer mp) {
		// On completion, or after an error, only play is usable again, and it prepares anew.
		prepared = false;
		playButton.setEnabled(true);
		pauseButton.setEnabled(false);
		stopButton.setEnabled(false);
	}

	@Override
	public void onPrepared(final MediaPlayer mp) {
		prepared = true;
		durationMs = mediaPlayer.getDuration();
		progressBar.setVisibility(View.GONE);
		startPlayback();
		updateProgress();
	}
	
	@Override
	public void run() {

		try {
			Thread.sleep(delay);
			// An interrupt during the sleep skips the send, which ends the poll cycle.
			pollHandler.sendEmptyMessage(0);

		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
	
	// Handler for messages from the polling thread and showing the current
			// state.
			@SuppressLint("HandlerLeak")
			private   Handler pollHandler = new AudioPollHandler(this);
	
			/**
			 * Same mapping as in Playing_Video_Activity: unlisted codes give an empty string.
			 */
			final String errorMessage(final int error) {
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
			
}
