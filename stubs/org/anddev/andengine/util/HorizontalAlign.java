// Stand-in for the AndEngine GLES1 engine: text alignment (ignored: nothing is drawn).
package org.anddev.andengine.util;

public enum HorizontalAlign {
	LEFT, CENTER
}
