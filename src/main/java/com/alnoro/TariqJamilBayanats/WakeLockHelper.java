/*
 * Holds at most one wake lock for the process. Acquiring first releases any held lock, then takes
 * one that wakes the screen and keeps it bright. Releasing drops and clears it, so repeated
 * releases do nothing.
 */
package com.alnoro.TariqJamilBayanats;

import android.content.Context;
import android.os.PowerManager;

public abstract class WakeLockHelper {

	private static PowerManager.WakeLock wakeLock;

    public static void releaseWakeLock() {
        if (wakeLock != null) {
            wakeLock.release();
        }
        wakeLock = null;
    }

    public static void acquireWakeLock(Context context) {
        if (wakeLock != null) {
            wakeLock.release();
        }
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "WakeLock");
        wakeLock.acquire();
    }

}
