/*
 * Plain holder of one video's id, title, duration and thumbnail URL. The adapter shows the title,
 * duration and thumbnail, and the id and title go to the player. All four are strings, so the
 * duration is shown as given, for example "1:02:45" in the tests.
 */
package com.model;

/** One video of the Dailymotion list. */
public class VideoItem {
	private String id;
	private String title;
	private String duration;
	private String thumbnailUrl;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}
}
