/*
 * Plays indexed sound effects and one looping background track from static state, gated by two
 * global flags that Game loads from saved options and the pause scene toggles.
 */
package com.talvovex.common.sound;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.sound.Sound;

public class MSoundManager {

	private static Sound[] snds;
	private static Music bgMusic;

	public static boolean isSoundOn = false, isMusicOn = false;

	public static void loadSound(Sound... sounds) {
		int length = sounds.length;
		// The array is replaced on each call, so indexes follow the argument order, as in MS.
		snds = new Sound[length];

		for (int i = 0; i < length; ++i) {
			snds[i] = sounds[i];
		}
	}

	public static void loadMusic(Music music) {
		bgMusic = music;
		bgMusic.setLooping(true);
	}

	public static void setOption(boolean snd, boolean music) {
		isSoundOn = snd;
		isMusicOn = music;
	}

	public static void setSndOpt(boolean snd) {
		isSoundOn = snd;
	}

	public static void setMusicOpt(boolean music) {
		isMusicOn = music;
		if (isMusicOn)
			playMusic();
		else
			pauseMusic();
	}

	public static void playSound(int index) {
		if (isSoundOn && snds[index] != null)
			snds[index].play();
	}

	public static void playMusic() {
		if (isMusicOn && bgMusic != null)
			bgMusic.play();
	}

	public static void pauseMusic() {
		if (bgMusic != null && bgMusic.isPlaying()) {
			bgMusic.pause();
			// Pausing also clears isMusicOn, so playMusic stays silent until setMusicOpt(true) or
			// setOption turns it back on.
			isMusicOn = false;
		}
	}

	public static void stopMusic() {
		if (bgMusic != null)
			bgMusic.stop();
	}

}
