// Stand-in for the AndEngine GLES1 engine: a sprite showing one tile of a tiled region at a time.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends BaseSprite {
	public interface IAnimationListener {
		void onAnimationEnd(AnimatedSprite pAnimatedSprite);
	}

	private final TiledTextureRegion mTiledTextureRegion;
	private int mCurrentTileIndex;
	private boolean mAnimationRunning;
	private long mFrameDurationMs;
	private boolean mLoop;
	private IAnimationListener mAnimationListener;
	private double mAnimationSeconds;

	/** Sized as one tile. */
	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(), pTiledTextureRegion);
		mTiledTextureRegion = pTiledTextureRegion;
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	public void setCurrentTileIndex(final int pTileIndex) {
		mCurrentTileIndex = pTileIndex;
	}

	/**
	 * Shows tile 0 and steps one tile per pFrameDurationMs. Unlooped, it stops on the last tile
	 * once that has shown its time, then calls the listener (if any) once.
	 */
	public void animate(final long pFrameDurationMs, final boolean pLoop, final IAnimationListener pAnimationListener) {
		mFrameDurationMs = Math.max(1, pFrameDurationMs);
		mLoop = pLoop;
		mAnimationListener = pAnimationListener;
		mAnimationSeconds = 0;
		mCurrentTileIndex = 0;
		mAnimationRunning = true;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!mAnimationRunning) {
			return;
		}
		mAnimationSeconds += pSecondsElapsed;
		final int tileCount = mTiledTextureRegion.getTileCount();
		final long frame = (long) (mAnimationSeconds * 1000 / mFrameDurationMs);
		if (mLoop) {
			mCurrentTileIndex = (int) (frame % tileCount);
		} else if (frame < tileCount) {
			mCurrentTileIndex = (int) frame;
		} else {
			mCurrentTileIndex = tileCount - 1;
			mAnimationRunning = false;
			if (mAnimationListener != null) {
				mAnimationListener.onAnimationEnd(this);
			}
		}
	}
}
