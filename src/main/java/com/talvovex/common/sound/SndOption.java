/*
 * Keeps the sound flag, the music flag and a high score in a private preferences file, reading all
 * three once in the constructor, with sound and music defaulting to on and the score to 0. Getters
 * return those cached values. Each save method updates the cache and writes through commit.
 */
package com.talvovex.common.sound;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class SndOption {
	private long score;
	private static final String OPTIONS = "sndoptions";
	private static final String SND = "sound";
	private static final String MUSIC = "music";
	private static final String SCORE = "score";

	private SharedPreferences preferences;
	private boolean isSoundOn, isMusicOn;

	public SndOption(Context context) {
		preferences = context.getSharedPreferences(OPTIONS, Context.MODE_PRIVATE);
		score = preferences.getLong(SCORE, 0);
		isSoundOn = preferences.getBoolean(SND, true);
		isMusicOn = preferences.getBoolean(MUSIC, true);
	}

	public boolean isSoundOn() {
		return isSoundOn;
	}

	public boolean isMusicOn() {
		return isMusicOn;
	}

	public long getHighScore() {
		return score;
	}

	public boolean saveSndOpt(boolean snd, boolean music) {
		final Editor editor = preferences.edit();

		isSoundOn = snd;
		isMusicOn = music;

		editor.putBoolean(SND, snd);
		editor.putBoolean(MUSIC, music);
		// commit writes synchronously; its result is ignored, and the method returns true
		// regardless.
		editor.commit();

		return true;
	}

	public boolean saveSndOpt(boolean snd) {
		final Editor editor = preferences.edit();
		isSoundOn = snd;
		editor.putBoolean(SND, snd);
		editor.commit();
		return true;
	}

	public boolean saveMusicOpt(boolean music) {
		final Editor editor = preferences.edit();
		isMusicOn = music;
		editor.putBoolean(MUSIC, music);
		editor.commit();
		return true;
	}

	public boolean saveScore(long new_score) {
		final Editor editor = preferences.edit();
		// The score is stored as given with no comparison, so callers must check that it beats the
		// current high score.
		score = new_score;
		editor.putLong(SCORE, score);
		editor.commit();
		return true;
	}
}
