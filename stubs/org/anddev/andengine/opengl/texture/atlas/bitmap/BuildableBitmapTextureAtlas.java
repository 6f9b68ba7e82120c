// Stand-in for the AndEngine GLES1 engine: an atlas whose regions a builder packs (nothing to pack here).
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.buildable.builder.BlackPawnTextureBuilder;

public class BuildableBitmapTextureAtlas extends BitmapTextureAtlas {
	public BuildableBitmapTextureAtlas(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		super(pWidth, pHeight, pTextureOptions);
	}

	/** Regions keep their sizes and nothing is packed. */
	public void build(final BlackPawnTextureBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas> pTextureBuilder) {
	}
}
