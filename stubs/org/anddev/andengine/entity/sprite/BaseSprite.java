// Stand-in for the AndEngine GLES1 engine: a shape showing a texture region.
package org.anddev.andengine.entity.sprite;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class BaseSprite extends RectangularShape {
	/** The region is taken and ignored: nothing is drawn, and the size is given. */
	public BaseSprite(final float pX, final float pY, final float pWidth, final float pHeight, final TextureRegion pTextureRegion) {
		super(pX, pY, pWidth, pHeight);
	}

	/** Never called: nothing is drawn. Kept so subclasses can override it. */
	protected void onInitDraw(final GL10 pGL) {
	}
}
