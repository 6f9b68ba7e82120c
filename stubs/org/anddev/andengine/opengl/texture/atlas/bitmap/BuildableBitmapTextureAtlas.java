// Stand-in for the AndEngine GLES1 engine: an atlas whose regions a builder packs (nothing to pack here).
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.buildable.builder.BlackPawnTextureBuilder;

public class BuildableBitmapTextureAtlas extends BitmapTextureAtlas {
	private boolean mBuilt;

	public BuildableBitmapTextureAtlas(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		super(pWidth, pHeight, pTextureOptions);
	}

	/** Only marks the atlas as built: regions keep their sizes and nothing is packed. */
	public void build(final BlackPawnTextureBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas> pTextureBuilder) {
		mBuilt = true;
	}
}
