/*
 * The home screen's two public handlers take a View, the signature a layout onClick attribute
 * needs; each starts one list screen with an intent that carries no extras.
 */
package com.alnoro.TariqJamilBayanats;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/** The home screen: its two buttons open the audio list and the video list. */
public class Index_Activity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index);
	}

	public void onAudioClick(View v) {
		startActivity(new Intent(this, Audio_Name_ListActivity.class));
	}

	public void onVideoClick(View v) {
		startActivity(new Intent(this, Daily_MotionUrlVideo_List_Activity.class));
	}
}
