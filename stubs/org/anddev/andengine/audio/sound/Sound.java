// Stand-in for the AndEngine GLES1 engine: a sound effect kept as play state (no audio device).
package org.anddev.andengine.audio.sound;

public class Sound {
	private boolean mPlaying;

	public void play() {
		mPlaying = true;
	}

	public void stop() {
		mPlaying = false;
	}

	/** True from play() until stop(). */
	public boolean isPlaying() {
		return mPlaying;
	}
}
