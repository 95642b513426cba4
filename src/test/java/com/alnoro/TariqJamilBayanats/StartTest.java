/*
 * Checks the app's start and its home screen. The package manager's launch intent picks the
 * launcher activity, which must finish and start Index_Activity after about 3 s. The home screen's
 * button labels are then printed. A second test checks which screen each home button opens.
 */
package com.alnoro.TariqJamilBayanats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The README's start command: launches the app as Android would and prints the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void launcherShowsHomeAfterThreeSeconds() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The class comes from the launch intent rather than a name in the test, so the real entry
		// point is what gets tested.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		long started = System.currentTimeMillis();
		Activity splash = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		// The splash waits on a real thread, so the test sleeps in 50 ms steps, runs posted work
		// each time and gives up after 6000 ms.
		while (!splash.isFinishing() && System.currentTimeMillis() - started < 6000) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(splash.isFinishing());
		// 2900 ms leaves 100 ms of slack on the 3 s wait.
		assertTrue(System.currentTimeMillis() - started >= 2900);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(Index_Activity.class.getName(), next.getComponent().getClassName());

		// The home screen is built from the very intent the splash started.
		Index_Activity home = Robolectric.buildActivity(Index_Activity.class, next).setup().get();
		for (int id : new int[] {R.id.btn_audio, R.id.btn_video}) {
			System.out.println("Home: " + ((Button) home.findViewById(id)).getText());
		}
	}

	@Test
	public void homeButtonsOpenTheirScreens() {
		// Both clicks start activities in turn, and each getNextStartedActivity takes the latest
		// one.
		Index_Activity home = Robolectric.setupActivity(Index_Activity.class);
		home.findViewById(R.id.btn_audio).performClick();
		assertEquals(Audio_Name_ListActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		home.findViewById(R.id.btn_video).performClick();
		assertEquals(Daily_MotionUrlVideo_List_Activity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}
}
