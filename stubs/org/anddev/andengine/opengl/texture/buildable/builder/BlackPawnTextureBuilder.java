// Stand-in for the AndEngine GLES1 engine: a region-packing builder (nothing is packed here).
package org.anddev.andengine.opengl.texture.buildable.builder;

public class BlackPawnTextureBuilder<S, T> {
	public BlackPawnTextureBuilder(final int pTextureAtlasSourceSpacing) {
	}
}
