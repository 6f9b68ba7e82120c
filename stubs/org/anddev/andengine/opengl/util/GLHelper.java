// Stand-in for the AndEngine GLES1 engine: GL state helpers (no GL here).
package org.anddev.andengine.opengl.util;

import javax.microedition.khronos.opengles.GL10;

public class GLHelper {
	/** No-op: nothing is drawn. */
	public static void enableDither(final GL10 pGL) {
	}
}
