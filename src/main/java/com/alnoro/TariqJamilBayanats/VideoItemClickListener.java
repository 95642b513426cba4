/*
 * Opens the player for a tapped video and passes its id, title and list position as the extras
 * "id", "name" and "value".
 */
package com.alnoro.TariqJamilBayanats;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import com.model.VideoItem;

class VideoItemClickListener implements AdapterView.OnItemClickListener {
	final VideoListTask task;

	VideoItemClickListener(VideoListTask task) {
		this.task = task;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes the static list, so it must be the same list the adapter shows. The
		// context for the intent comes from the task that set up this listener.
		VideoItem item = Daily_MotionUrlVideo_List_Activity.videoItems.get(position);
		Intent intent = new Intent(task.activity, Playing_Video_Activity.class);
		intent.putExtra("id", item.getId());
		intent.putExtra("name", item.getTitle());
		intent.putExtra("value", position);
		task.activity.startActivity(intent);
	}
}
