// Stand-in for the AndEngine GLES1 engine: random helpers.
package org.anddev.andengine.util;

import java.util.Random;

public class MathUtils {
	/** The one source of randomness; tests may re-seed it with setSeed. */
	public static final Random RANDOM = new Random();

	/** A whole number from pMin to pMax, both included. */
	public static int random(final int pMin, final int pMax) {
		return pMin + RANDOM.nextInt(pMax - pMin + 1);
	}

	/** A uniform float from pMin to pMax. */
	public static float random(final float pMin, final float pMax) {
		return pMin + RANDOM.nextFloat() * (pMax - pMin);
	}
}
