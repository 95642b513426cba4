/*
 * Broadcasts a text in the "message" extra under a fixed app action, for any registered receiver.
 */
package com.alnoro.TariqJamilBayanats;

import android.content.Context;
import android.content.Intent;

public final class BroadcastHelper {

	public static void sendDisplayMessage(Context con, String message) {
		Intent intent = new Intent("com.alnoro.TariqJamilBayanats.DISPLAY_MESSAGE");
		intent.putExtra("message", message);
		con.sendBroadcast(intent);
	}
}
