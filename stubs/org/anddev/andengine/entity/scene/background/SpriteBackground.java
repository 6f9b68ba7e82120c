// Stand-in for the AndEngine GLES1 engine: a background made of one sprite (ignored: nothing is drawn).
package org.anddev.andengine.entity.scene.background;

import org.anddev.andengine.entity.sprite.BaseSprite;

public class SpriteBackground extends Background {
	public SpriteBackground(final BaseSprite pSprite) {
	}
}
