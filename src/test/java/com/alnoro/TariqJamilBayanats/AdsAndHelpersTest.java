/*
 * Robolectric tests of the banner machinery shared by the four ad-bearing screens, and of three
 * small helpers. The banner tests open the audio list, audio player, video list and video player,
 * then call their listeners and poll handlers directly instead of waiting for the poll threads, so
 * all four get the same checks. One test lets the real poll thread run to cover the timing. The
 * rest check the interstitial loader, the display-message broadcast and the wake lock helper.
 */
package com.alnoro.TariqJamilBayanats;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.view.View;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class AdsAndHelpersTest {
	private Audio_Name_ListActivity audioList;
	private StreamAudioFromUrlSampleActivity audioPlayer;
	private Daily_MotionUrlVideo_List_Activity videoList;
	private Playing_Video_Activity videoPlayer;

	private void openFourScreens() {
		// setupActivity runs the lifecycle through resume, so each screen also starts its own poll
		// thread here.
		audioList = Robolectric.setupActivity(Audio_Name_ListActivity.class);
		audioPlayer = Robolectric.setupActivity(StreamAudioFromUrlSampleActivity.class);
		videoList = Robolectric.setupActivity(Daily_MotionUrlVideo_List_Activity.class);
		videoPlayer = Robolectric.buildActivity(Playing_Video_Activity.class,
				new Intent().putExtra("id", "x8a1b2c")).setup().get();
	}

	private AdView[] banners() {
		// Same order as the listener and handler arrays below, so index i pairs each banner with
		// its own screen's callbacks.
		return new AdView[] {audioList.adView, audioPlayer.adView, videoList.adView, videoPlayer.adView};
	}

	@Test
	public void bannerListenersShowOnLoadAndHideOnFailure() {
		openFourScreens();
		AdView[] banners = banners();
		AdListener[] listeners = {new AudioListAdListener(audioList), new AudioAdListener(audioPlayer),
				new VideoListAdListener(videoList), new VideoAdListener(videoPlayer)};
		for (int i = 0; i < banners.length; i++) {
			// Every banner starts GONE because onCreate hides it. A load shows it, and a no-fill
			// failure hides it again.
			assertEquals(View.GONE, banners[i].getVisibility());
			listeners[i].onAdLoaded();
			assertEquals(View.VISIBLE, banners[i].getVisibility());
			listeners[i].onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
			assertEquals(View.GONE, banners[i].getVisibility());
		}
	}

	private void assertDelays(int delay) {
		assertArrayEquals(new int[] {delay, delay, delay, delay},
				new int[] {audioList.delay, audioPlayer.delay, videoList.delay, videoPlayer.delay});
	}

	@Test
	public void pollHandlersRequestBannersOnlineAndHideThemOffline() {
		openFourScreens();
		Handler[] handlers = {new AudioListPollHandler(audioList), new AudioPollHandler(audioPlayer),
				new VideoListPollHandler(videoList), new VideoPollHandler(videoPlayer)};
		for (Handler handler : handlers) {
			// With the default connected network, each handler takes the online path and requests
			// an ad.
			handler.handleMessage(Message.obtain());
		}
		// Running the main looper lets the ad loads complete, so their listeners make each banner
		// visible.
		shadowOf(Looper.getMainLooper()).idle();
		assertDelays(30000);
		for (AdView banner : banners()) {
			assertEquals(View.VISIBLE, banner.getVisibility());
		}

		// Only three screens are checked for adLoaded, because the player's handler never sets it.
		audioList.adLoaded = audioPlayer.adLoaded = videoList.adLoaded = true;
		// All four screens must see this: the test expects every isNetworkAvailable to turn false
		// after clearing the network on one screen's service.
		shadowOf((ConnectivityManager) audioList.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		for (Handler handler : handlers) {
			handler.handleMessage(Message.obtain());
		}
		assertDelays(1000);
		assertFalse(audioList.adLoaded || audioPlayer.adLoaded || videoList.adLoaded);
		for (AdView banner : banners()) {
			assertEquals(View.GONE, banner.getVisibility());
		}
	}

	@Test
	public void pollThreadRequestsABannerAfterThreeSecondsUntilPaused() throws Exception {
		// setup() resumes the activity, which starts a poll thread sleeping 3000 ms.
		ActivityController<Audio_Name_ListActivity> controller = Robolectric.buildActivity(Audio_Name_ListActivity.class).setup();
		Audio_Name_ListActivity activity = controller.get();
		// A join of up to 5 s outlasts the 3 s sleep. The message the thread sends waits on the
		// main looper until the idle below.
		activity.pollThread.join(5000);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
		assertEquals(30000, activity.delay);
		// Pausing interrupts the thread the handler started, which is now sleeping 30000 ms. The
		// caught interrupt ends it within the 1 s join.
		controller.pause();
		activity.pollThread.join(1000);
		assertFalse(activity.pollThread.isAlive());
	}

	@Test
	public void interstitialLoaderShowsItsAdOnceLoaded() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		InterstitialLoader.createInterstitial(activity);
		// Nothing starts before the looper runs; the load completes there and its listener opens
		// AdActivity.
		assertNull(shadowOf(activity).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(AdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void broadcastHelperSendsDisplayMessage() {
		Application application = RuntimeEnvironment.getApplication();
		BroadcastHelper.sendDisplayMessage(application, "Downloaded");
		Intent sent = shadowOf(application).getBroadcastIntents().get(0);
		assertEquals("com.alnoro.TariqJamilBayanats.DISPLAY_MESSAGE", sent.getAction());
		assertEquals("Downloaded", sent.getStringExtra("message"));
	}

	@Test
	public void wakeLockHelperHoldsOneLockAtMost() {
		WakeLockHelper.acquireWakeLock(RuntimeEnvironment.getApplication());
		PowerManager.WakeLock first = ShadowPowerManager.getLatestWakeLock();
		WakeLockHelper.acquireWakeLock(RuntimeEnvironment.getApplication());
		PowerManager.WakeLock second = ShadowPowerManager.getLatestWakeLock();
		// The second acquire released the first lock before taking a new one, so at most one is
		// held.
		assertFalse(first.isHeld());
		assertTrue(second.isHeld());
		WakeLockHelper.releaseWakeLock();
		// A second release with no lock held must not throw.
		WakeLockHelper.releaseWakeLock();
		assertFalse(second.isHeld());
	}
}
