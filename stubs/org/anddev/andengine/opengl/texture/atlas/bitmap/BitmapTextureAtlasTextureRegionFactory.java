// Stand-in for the AndEngine GLES1 engine: makes regions as large as their asset images.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pTexture, final Context pContext, final String pAssetPath) {
		final int[] size = readImageSize(pContext, pAssetPath);
		return new TextureRegion(pTexture, size[0], size[1]);
	}

	/** The tile size is the image size divided by the columns and the rows. */
	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pTexture, final Context pContext, final String pAssetPath, final int pTileColumns, final int pTileRows) {
		final int[] size = readImageSize(pContext, pAssetPath);
		return new TiledTextureRegion(pTexture, size[0], size[1], pTileColumns, pTileRows);
	}

	/** Reads the image's bounds only; a missing or unreadable asset throws a RuntimeException. */
	private static int[] readImageSize(final Context pContext, final String pAssetPath) {
		final String path = sAssetBasePath + pAssetPath;
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(path)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (final IOException e) {
			throw new RuntimeException("Cannot open image asset " + path, e);
		}
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new RuntimeException("Not an image asset: " + path);
		}
		return new int[] { options.outWidth, options.outHeight };
	}
}
