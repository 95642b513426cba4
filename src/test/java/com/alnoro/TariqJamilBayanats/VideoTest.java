/*
 * Robolectric tests of the video path: the list filled from DailymotionApiServer, the row binding
 * and its thumbnail download, the click into the player, and the player's WebView, title,
 * interstitials and offline handling. openList and the thumbnail check poll the main looper,
 * because the fetch and the download run on background threads.
 */
package com.alnoro.TariqJamilBayanats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import apiserver.DailymotionApiServer;
import com.google.android.gms.ads.AdActivity;
import com.model.VideoItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {
	/** Opens the video list and waits until VideoListTask has bound its answer. */
	private static Daily_MotionUrlVideo_List_Activity openList() throws InterruptedException {
		Daily_MotionUrlVideo_List_Activity activity = Robolectric.setupActivity(Daily_MotionUrlVideo_List_Activity.class);
		// Waits up to 200 times 25 ms, 5 s in all. Each idle lets the task deliver its result on
		// the main looper.
		for (int i = 0; i < 200 && activity.progressDialog.isShowing(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(activity.progressDialog.isShowing());
		return activity;
	}

	@Test
	public void listFillsFromTheApiAndOpensThePlayer() throws Exception {
		DailymotionApiServer.start();
		Daily_MotionUrlVideo_List_Activity activity = openList();
		assertEquals(3, activity.listView.getCount());
		// A null convertView makes getView inflate a fresh row and start its thumbnail thread.
		View row = activity.adapter.getView(1, null, activity.listView);
		assertEquals("Moulana Tariq Jameel Bayans - Waldain Ke Huqooq", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("1:02:45", ((TextView) row.findViewById(R.id.tv_duration)).getText().toString());
		ImageView thumbnail = (ImageView) row.findViewById(R.id.iv_thumbnail);
		// The placeholder is kept so the loop can tell when the downloaded bitmap replaces it,
		// polling like openList for up to 5 s.
		Drawable placeholder = thumbnail.getDrawable();
		for (int i = 0; i < 200 && thumbnail.getDrawable() == placeholder; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(thumbnail.getDrawable() != placeholder);

		// The click goes through VideoItemClickListener, so the extras come from the static list
		// at position 1.
		activity.listView.performItemClick(row, 1, 1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Playing_Video_Activity.class.getName(), intent.getComponent().getClassName());
		assertEquals("x8g5h6i", intent.getStringExtra("id"));
		assertEquals("Moulana Tariq Jameel Bayans - Waldain Ke Huqooq", intent.getStringExtra("name"));
		assertEquals(1, intent.getIntExtra("value", -1));
	}

	@Test
	public void noAnswerLeavesTheListAsItWas() throws Exception {
		// With the server stopped the task gets no answer, and the item seeded below must come
		// through untouched.
		DailymotionApiServer.stop();
		VideoItem kept = new VideoItem();
		kept.setTitle("Kept");
		// Cleared first because the static list outlives the activities of earlier tests.
		Daily_MotionUrlVideo_List_Activity.videoItems.clear();
		Daily_MotionUrlVideo_List_Activity.videoItems.add(kept);
		Daily_MotionUrlVideo_List_Activity activity = openList();
		assertEquals(1, activity.listView.getCount());
		assertEquals(kept, activity.listView.getItemAtPosition(0));
	}

	private static Playing_Video_Activity play(int value) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Playing_Video_Activity.class)
				.putExtra("id", "x8a1b2c").putExtra("name", "Maut Ki Tayyari").putExtra("value", value);
		return Robolectric.buildActivity(Playing_Video_Activity.class, intent).setup().get();
	}

	/** The interstitials shown: the player's own and InterstitialLoader's each open AdActivity once loaded. */
	private static int adsShown(Playing_Video_Activity activity) {
		shadowOf(Looper.getMainLooper()).idle();
		int shown = 0;
		// Drains every started activity and counts only the AdActivity starts.
		for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null;) {
			shown += next.getComponent().getClassName().equals(AdActivity.class.getName()) ? 1 : 0;
		}
		return shown;
	}

	@Test
	public void playerPlaysTheIdWithAutoplayAndItsOwnInterstitialOnlyForListedValues() {
		// Value 7 gets both interstitials, and value 8 further down gets only
		// InterstitialLoader's.
		Playing_Video_Activity activity = play(7);
		// The id goes into the embed URL with autoplay on.
		assertEquals("https://www.dailymotion.com/embed/video/x8a1b2c?autoplay=1",
				shadowOf((WebView) activity.findViewById(R.id.dmWebVideoView)).getLastLoadedUrl());
		assertEquals("Maut Ki Tayyari", ((TextView) activity.findViewById(R.id.tv_videotitle)).getText().toString());
		assertEquals(2, adsShown(activity));
		activity.onBackPressed();
		// Back loads a blank page into the WebView, which ends playback, and then finishes.
		assertEquals("about:blank", shadowOf((WebView) activity.findViewById(R.id.dmWebVideoView)).getLastLoadedUrl());
		assertTrue(activity.isFinishing());

		assertEquals(1, adsShown(play(8)));
	}

	@Test
	public void offlinePlayerToastsAndBindsNoPlayer() {
		// The network is cleared before the player is created, so the player shows a toast and
		// never loads a URL.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		Playing_Video_Activity activity = play(7);
		assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf((WebView) activity.findViewById(R.id.dmWebVideoView)).getLastLoadedUrl());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
