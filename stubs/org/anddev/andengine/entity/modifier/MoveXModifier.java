// Stand-in for the AndEngine GLES1 engine: moves an entity's x linearly over a duration.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class MoveXModifier implements IEntityModifier {
	private final float mDuration;
	private final float mFromX;
	private final float mToX;
	private float mSecondsElapsed;

	public MoveXModifier(final float pDuration, final float pFromX, final float pToX) {
		mDuration = pDuration;
		mFromX = pFromX;
		mToX = pToX;
	}

	/** x is fromX at time 0 and toX once the duration has passed. */
	@Override
	public void onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		mSecondsElapsed = Math.min(mDuration, mSecondsElapsed + pSecondsElapsed);
		final float progress = mDuration <= 0 ? 1 : mSecondsElapsed / mDuration;
		pEntity.setPosition(mFromX + (mToX - mFromX) * progress, pEntity.getY());
	}

	@Override
	public boolean isFinished() {
		return mSecondsElapsed >= mDuration;
	}
}
