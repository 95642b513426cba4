// Stand-in for the Dailymotion web player: a WebView that loads the embed player page for its id.
package com.dmwebvideoview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class DMWebVideoView extends WebView {
	private String videoId;
	private boolean autoPlay;

	public DMWebVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getSettings().setJavaScriptEnabled(true);
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
		loadPlayer();
	}

	public void setAutoPlay(boolean autoPlay) {
		this.autoPlay = autoPlay;
		loadPlayer();
	}

	private void loadPlayer() {
		loadUrl("https://www.dailymotion.com/embed/video/" + videoId + (autoPlay ? "?autoplay=1" : ""));
	}

	/** The player's back action: stops playback and leaves the activity. */
	public void handleBackPress(Activity activity) {
		stopLoading();
		loadUrl("about:blank");
		activity.finish();
	}
}
