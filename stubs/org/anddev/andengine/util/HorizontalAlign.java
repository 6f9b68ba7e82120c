// Stand-in for the AndEngine GLES1 engine: text alignment (stored only).
package org.anddev.andengine.util;

public enum HorizontalAlign {
	LEFT, CENTER, RIGHT
}
