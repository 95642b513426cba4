/*
 * Runnable that makes the audio player refresh its seek bar; updateProgress reposts it each second
 * while playing.
 */
package com.alnoro.TariqJamilBayanats;

class ProgressUpdater implements Runnable {
	final StreamAudioFromUrlSampleActivity activity;

	ProgressUpdater(StreamAudioFromUrlSampleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.updateProgress();
	}
}
