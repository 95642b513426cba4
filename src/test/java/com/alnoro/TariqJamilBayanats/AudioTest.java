/*
 * Robolectric tests of the audio path, from the bundled database's titles through the streaming
 * player screen. openSecondItem takes the same route a user does: it checks the list, taps the
 * second title and builds the player from the intent the list started. Before that,
 * ShadowMediaPlayer learns the URL's length and is set to fail calls made in the wrong state. The
 * tests then press the player's buttons and advance the main looper's clock to check the seek bar,
 * button states, download requests and player release. The last test reads the second database
 * table.
 */
package com.alnoro.TariqJamilBayanats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.model.BayanatItem;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AudioTest {
	/**
	 * The space in this URL shows up as %20 in the download request checked below.
	 */
	private static final String URL = "https://audio.example.com/bayans/Waldain Ke Huqooq.mp3";
	/**
	 * Set by the create listener, so the tests can read the state of the player the activity
	 * creates.
	 */
	private ShadowMediaPlayer player;

	/** Opens the audio list from the bundled database and taps its second title. */
	private ActivityController<StreamAudioFromUrlSampleActivity> openSecondItem() {
		Audio_Name_ListActivity list = Robolectric.setupActivity(Audio_Name_ListActivity.class);
		ListView listView = (ListView) list.findViewById(R.id.list);
		// Expected in the database's row order, which is the order the list shows.
		String[] titles = {"Maut Ki Tayyari", "Waldain Ke Huqooq", "Sabr Aur Shukr"};
		assertEquals(titles.length, listView.getCount());
		for (int i = 0; i < titles.length; i++) {
			assertEquals(titles[i], listView.getItemAtPosition(i));
		}
		// Position 1 picks the second title, and the started intent carries it as the "value"
		// extra.
		listView.performItemClick(null, 1, 1);
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(1, intent.getIntExtra("value", -1));
		// The progress numbers below are measured against this duration of 180000 ms, or 3 min.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(180000, 0));
		// A call in the wrong state fails as on a device instead of going ahead.
		ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> {
			player = shadow;
			shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		});
		return Robolectric.buildActivity(StreamAudioFromUrlSampleActivity.class, intent).setup();
	}

	private static void assertEnabled(StreamAudioFromUrlSampleActivity activity, boolean play, boolean pause, boolean stop) {
		assertEquals(play, activity.findViewById(R.id.btn_play).isEnabled());
		assertEquals(pause, activity.findViewById(R.id.btn_pause).isEnabled());
		assertEquals(stop, activity.findViewById(R.id.btn_stop).isEnabled());
	}

	@Test
	public void listOpensPlayerThatPlaysPausesSeeksAndStops() {
		ActivityController<StreamAudioFromUrlSampleActivity> controller = openSecondItem();
		StreamAudioFromUrlSampleActivity activity = controller.get();
		assertEquals("Waldain Ke Huqooq", ((TextView) activity.findViewById(R.id.tv_audiotitle)).getText().toString());
		// Before playing, only Play is enabled.
		assertEnabled(activity, true, false, false);
		SeekBar seekBar = (SeekBar) activity.findViewById(R.id.seekBar);

		activity.findViewById(R.id.btn_play).performClick();
		// Play prepares asynchronously, so the state stays PREPARING until the looper delivers the
		// prepared callback.
		assertEquals(ShadowMediaPlayer.State.PREPARING, player.getState());
		shadowOf(Looper.getMainLooper()).idle();
		assertEnabled(activity, false, true, true);
		// 45 s into 180 s is 25 %, which the seek bar shows as progress 25.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45));
		assertEquals(25, seekBar.getProgress());
		// A buffering update sets the secondary progress to the percent given, here 60.
		activity.onBufferingUpdate(null, 60);
		assertEquals(60, seekBar.getSecondaryProgress());
		seekBar.setProgress(50);
		// The touch makes the activity seek to the bar's value: 50 % of 180000 ms gives 90000.
		seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(90000, player.getCurrentPositionRaw());

		activity.findViewById(R.id.btn_pause).performClick();
		assertEnabled(activity, true, false, true);
		activity.findViewById(R.id.btn_play).performClick();
		activity.findViewById(R.id.btn_stop).performClick();
		// Stop resets the bar to 0. The next play has to prepare again, which is why the looper
		// runs before STARTED is checked.
		assertEquals(0, seekBar.getProgress());
		activity.findViewById(R.id.btn_play).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
		// 200 s runs past the 180 s end, so completion puts the buttons back to Play only.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(200));
		assertEnabled(activity, true, false, false);
		activity.onBackPressed();
		// Back releases the player, which ShadowMediaPlayer reports as END.
		assertEquals(ShadowMediaPlayer.State.END, player.getState());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void refusedSourceDoesNotPlayAndLeavingReleasesThePlayer() throws IOException {
		ActivityController<StreamAudioFromUrlSampleActivity> controller = openSecondItem();
		// Registered after setup, so it applies when Play sets the data source. The IOException
		// leaves the player IDLE and the buttons as they were.
		ShadowMediaPlayer.addException(DataSource.toDataSource(URL), new IOException("refused"));
		controller.get().findViewById(R.id.btn_play).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ShadowMediaPlayer.State.IDLE, player.getState());
		assertEnabled(controller.get(), true, false, false);
		// Destroying the activity releases even a player that never started.
		controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, player.getState());
	}

	@Test
	public void downloadEnqueuesTitleOrToastsOffline() {
		StreamAudioFromUrlSampleActivity activity = openSecondItem().get();
		activity.findViewById(R.id.btn_download).performClick();
		// With no downloads UI activity installed, the click only shows the devicenotsport toast.
		assertEquals(activity.getString(R.string.devicenotsport), ShadowToast.getTextOfLatestToast());

		ComponentName ui = new ComponentName("com.android.providers.downloads.ui",
				"com.android.providers.downloads.ui.DownloadList");
		// Registering that activity with a MAIN, LAUNCHER and DEFAULT filter lets the next click
		// enqueue a download.
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(ui);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(ui, filter);
		// Android 10 and later refuse a public folder outside the standard ones: the download runs
		// as on the older devices that allow it.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
		try {
			activity.findViewById(R.id.btn_download).performClick();
		} finally {
			// Restored in finally, so a failing click cannot leave the SDK level changed for later
			// tests.
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
		}
		ShadowDownloadManager downloads = Shadow.extract(activity.getSystemService(Context.DOWNLOAD_SERVICE));
		assertEquals(1, downloads.getRequestCount());
		ShadowDownloadManager.ShadowRequest request = Shadow.extract(downloads.getRequest(0));
		// The URI is the URL with its space encoded. The file is named after the title, inside a
		// folder whose name ends in a space.
		assertEquals(URL.replace(" ", "%20"), request.getUri().toString());
		assertTrue(request.getDestination().getPath().endsWith("/Moulana Tariq Jameel Audio Bayans /Waldain Ke Huqooq.mp3"));

		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// Offline, the click shows the NoInternet toast and no second request is added.
		activity.findViewById(R.id.btn_download).performClick();
		assertEquals(activity.getString(R.string.NoInternet), ShadowToast.getTextOfLatestToast());
		assertEquals(1, downloads.getRequestCount());
	}

	@Test
	public void bayanatItemsAreTheSecondTablesRows() {
		BayanatDatabase database = new BayanatDatabase(RuntimeEnvironment.getApplication());
		// The database file must be created before it is opened, as on the list screen;
		// openWritable returns the object whose readers are called next.
		database.createIfMissing();
		List<BayanatItem> items = database.openWritable().getBayanatItems();
		// Two rows, identified by the first one's title and the second one's URL in table order.
		assertEquals(2, items.size());
		assertEquals("Akhlaq e Nabvi", items.get(0).getTitle());
		assertEquals("https://audio.example.com/bayanat/huqooq.mp3", items.get(1).getUrl());
	}
}
