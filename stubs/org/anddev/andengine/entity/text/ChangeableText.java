// Stand-in for the AndEngine GLES1 engine: a text that can be changed, up to a number of characters.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

public class ChangeableText extends Text {
	private final int mCharactersMaximum;

	public ChangeableText(final float pX, final float pY, final Font pFont, final String pText, final HorizontalAlign pHorizontalAlign, final int pCharactersMaximum) {
		super(pX, pY, pFont, truncate(pText, pCharactersMaximum), pHorizontalAlign);
		mCharactersMaximum = pCharactersMaximum;
	}

	/** Text past the maximum number of characters is cut off. */
	public void setText(final String pText) {
		updateText(truncate(pText, mCharactersMaximum));
	}

	private static String truncate(final String pText, final int pCharactersMaximum) {
		return pText.length() > pCharactersMaximum ? pText.substring(0, pCharactersMaximum) : pText;
	}
}
