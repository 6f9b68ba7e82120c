/*
 * Keeps the best TOTAL_SAVE_SCORES scores in an ascending long array, loaded in the constructor
 * from a private preferences file under keys score0, score1 and so on. addScore swaps a new score
 * in, re-sorts and commits every entry. Readers find the highest score at the last index.
 */
package com.talvovex.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Arrays;

public class HighScore {
	public static int TOTAL_SAVE_SCORES = 5;
	private SharedPreferences preferences;
	private long[] score;
	
	public HighScore(Context context) {
		preferences = context.getSharedPreferences("Highscore", Context.MODE_PRIVATE);
		
		score = new long[TOTAL_SAVE_SCORES];
		for (int i = 0; i < TOTAL_SAVE_SCORES; i++) {
			score[i] = preferences.getLong("score" + i, 0); // init = 0
		}
	}
	
	public long getHighScore(int i) {
		return score[i];
	}
	
	public long[] getScore() {
		return score;
	}
	
	public boolean addScore(long new_score) {
		print(score);
		// Check if new_score can be added to score array
		for (int i = TOTAL_SAVE_SCORES - 1; i >= 0; i--)
			if (new_score > score[i]) {
				// Beating any entry lets the score in. It overwrites score[0], the lowest while
				// the array is ascending, and the sort restores order: [0,0,3,5,9] plus 4 becomes
				// [4,0,3,5,9], then [0,3,4,5,9]. A score above no entry, ties included, reaches i
				// == 0 and returns false.
				score[0] = new_score;
				break;
			} else {
				if (i == 0) return false;
			}
			
		// sort array ascending
		Arrays.sort(score);
		print(score);
		
		// save to preferences
		SharedPreferences.Editor editor = preferences.edit();
		for (int i = 0; i < TOTAL_SAVE_SCORES; i++) {
			editor.putLong("score" + i, score[i]);
		}
		editor.commit();
		
		print(score);
		return true;
	}
	
	private void print(long[] s) {
		String str = "Array: ";
		for (int i = 0; i < s.length; i ++) {
			str += s[i] + ", ";
		}
		Log.i("Thong bao: ", str);
	}

}
