/*
 * Fetches up to 100 videos from a remote video API in the background and refills the list
 * activity's static videoItems, one VideoItem per JSON entry. onPreExecute shows a non-cancelable
 * progress dialog on the UI thread, and doInBackground runs fetchVideos. onPostExecute hands the
 * result to showVideos, which dismisses the dialog, binds a new adapter to the list and sets the
 * item click listener.
 */
package com.alnoro.TariqJamilBayanats;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.adapter.VideoListAdapter;
import com.model.VideoItem;
import com.network.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

class VideoListTask extends AsyncTask {
	final Daily_MotionUrlVideo_List_Activity activity;
	boolean loaded=false;

	VideoListTask(Daily_MotionUrlVideo_List_Activity activity) {
		this.activity = activity;
	}

	protected String fetchVideos(String... params) {
		// Creating the HTTP client
		HttpClient httpClient = new HttpClient();

		// Making a request to url and getting response
		String url = "https://api.dailymotion.com/videos?fields=id,duration_formatted,thumbnail_url%2Ctitle&country=pk&search=Moulana+Tariq+Jameel+Bayans&page=1&limit=100";
		String jsonStr = httpClient.makeRequest(url, 1);

		Log.d("Response: ", "> " + jsonStr);

		// A null response skips parsing and leaves videoItems unchanged.
		if (jsonStr != null) {
			try {

				// The list is cleared before parsing and a JSONException is only logged, so a
				// malformed response leaves it empty or partly filled.
				Daily_MotionUrlVideo_List_Activity.videoItems.clear();

				JSONObject jsonObj = new JSONObject(jsonStr);

				// Getting JSON Array node
				activity.videoArray = jsonObj.getJSONArray("list");

				// looping through all videos
				for (int i = 0; i < activity.videoArray.length(); i++) {

					VideoItem data = new VideoItem();

					JSONObject main = activity.videoArray.getJSONObject(i);

					// Each field is copied only if present, so a missing one keeps the VideoItem
					// default. The activity's fields end up holding the last entry's values.
					if (main.has("id")) {
						activity.videoId = main.getString("id");
						data.setId(activity.videoId);
					}
					if (main.has("thumbnail_url")) {
						activity.thumbnailUrl = main.getString("thumbnail_url");
						data.setThumbnailUrl(activity.thumbnailUrl);
					}
					if (main.has("title")) {
						activity.title = main.getString("title");
						data.setTitle(activity.title);
					}
					if (main.has("duration_formatted")) {
						activity.duration = main.getString("duration_formatted");

						data.setDuration(activity.duration);

					}

					Daily_MotionUrlVideo_List_Activity.videoItems.add(data);

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else {
			Log.e("ServiceHandler", "Couldn't get any data from the url");
		}

		// The result is always null, so showVideos gets null.
		return null;
	}

	protected void showVideos(String result) {

		super.onPostExecute(result);
		// Dismiss the progress dialog
		activity.progressDialog.dismiss();
		/**
		 * Updating parsed JSON data into ListView
		 * */
		activity.adapter = new VideoListAdapter(activity, Daily_MotionUrlVideo_List_Activity.videoItems);

		activity.listView.setAdapter(activity.adapter);
		activity.adapter.notifyDataSetChanged();

		activity.listView.setOnItemClickListener(new VideoItemClickListener(VideoListTask.this));
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchVideos((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showVideos((String) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Showing progress dialog
		activity.progressDialog = new ProgressDialog(activity);

		activity.progressDialog.setMessage("Loading...");

		activity.progressDialog.setIndeterminate(false);
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.show();
	}

}
