/*
 * Sound indexes for MSoundManager.playSound, matching the order the sounds were given to
 * loadSound.
 */
package com.talvovex.common.sound;

public class MS {
	public static final int sndPop = 0;
	public static final int sndLevelUp = sndPop+1;
}
