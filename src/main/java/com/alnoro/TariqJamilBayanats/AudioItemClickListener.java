/*
 * Opens the audio player for a tapped row of the audio list.
 */
package com.alnoro.TariqJamilBayanats;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class AudioItemClickListener implements AdapterView.OnItemClickListener {
	final Audio_Name_ListActivity activity;

	AudioItemClickListener(Audio_Name_ListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		Intent intent = new Intent(activity,
				StreamAudioFromUrlSampleActivity.class);
		// The player reads this index back to take the URL and title from the list's audio items.
		intent.putExtra("value", position);
		activity.startActivity(intent);
	}

}
