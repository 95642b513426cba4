/*
 * Binds each item of a video list to a video_row view, reusing the recycled row the ListView
 * offers when there is one. Every bind resets the thumbnail to the placeholder and tags the view
 * with the item's thumbnail URL. When there is a URL, it starts a thread that downloads and
 * decodes the image and posts the bitmap back to the UI thread. The tag links the two steps: a
 * finished download shows its bitmap only if the view still carries the same URL.
 */
package com.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import com.alnoro.TariqJamilBayanats.R;
import com.model.VideoItem;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

/** Rows of the video list: title, duration and the thumbnail, fetched in the background. */
public class VideoListAdapter extends BaseAdapter {
	private final Activity activity;
	private final List<VideoItem> videoItems;

	public VideoListAdapter(Activity activity, List<VideoItem> videoItems) {
		this.activity = activity;
		this.videoItems = videoItems;
	}

	@Override
	public int getCount() {
		return videoItems.size();
	}

	@Override
	public Object getItem(int position) {
		return videoItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order, not the videos.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: activity.getLayoutInflater().inflate(R.layout.video_row, parent, false);
		VideoItem item = videoItems.get(position);
		((TextView) row.findViewById(R.id.tv_title)).setText(item.getTitle());
		((TextView) row.findViewById(R.id.tv_duration)).setText(item.getDuration());
		ImageView thumbnail = (ImageView) row.findViewById(R.id.iv_thumbnail);
		// The reset comes before the tag so a recycled row never keeps the previous video's image.
		// A null URL still overwrites the tag, which makes any earlier download for this view drop
		// its result.
		thumbnail.setImageResource(R.drawable.thumb_placeholder);
		thumbnail.setTag(item.getThumbnailUrl());
		if (item.getThumbnailUrl() != null) {
			loadThumbnail(thumbnail, item.getThumbnailUrl());
		}
		return row;
	}

	/** Sets the image unless the row has been reused for another video meanwhile. */
	private void loadThumbnail(final ImageView thumbnail, final String url) {
		new Thread(() -> {
			// Failed connections land in the catch. decodeStream returns null for data it cannot
			// decode, and the null check below covers that.
			try (InputStream in = new URL(url).openStream()) {
				final Bitmap bitmap = BitmapFactory.decodeStream(in);
				// Views may only change on the UI thread, so the result is posted there.
				activity.runOnUiThread(() -> {
					if (bitmap != null && url.equals(thumbnail.getTag())) {
						thumbnail.setImageBitmap(bitmap);
					}
				});
			} catch (Exception e) {
				// The placeholder stays.
			}
		}).start();
	}
}
