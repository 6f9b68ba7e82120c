// Stand-in for the AndEngine GLES1 engine: a source of bitmap data for an atlas (type argument only).
package org.anddev.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
}
