// Stand-in for the AndEngine GLES1 engine: takes the fonts to load (no GL, so nothing to upload).
package org.anddev.andengine.opengl.font;

public class FontManager {
	public void loadFonts(final Font... pFonts) {
		// Nothing to upload: there is no GL.
	}
}
