/*
 * Plain holder of an audio talk's title and URL, filled from the database and shown by the list
 * screen.
 */
package com.model;

/** One row of tbl_audio. */
public class AudioItem {
	private String url;
	private String title;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
