/*
 * A cloud sprite that drifts right by its own per-update step, not scaled by elapsed time, and
 * wraps to the left edge after it leaves the right side. Callers push it down with moveDown, and
 * below the screen it is moved back up and given a new random scale and speed.
 */
package com.talvovex.kidtouch.effects;

import com.talvovex.common.constant.M;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.MathUtils;

public class Cloud extends Sprite {
	private float dx;
	private static final int MAX_VEL = 2;

	public Cloud(final float pX, final float pY,
			final TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
		dx = 0.2f;
		initCloud();
	}

	public void moveDown(float delta) {
		mY += delta;
	}

	public void addToScene(Scene scene) {
		scene.attachChild(this);
	}

	private void initCloud() {
		setScale(MathUtils.random(0.3f, 3f));
		dx = MathUtils.random(0.2f, MAX_VEL);
	}

	@Override
	public void onManagedUpdate(float pSecondsElapsed) {
		mX += dx;

		if (mX > M.CAMERA_WIDTH) {
			// Placing it its scaled width plus 20 left of zero keeps the wrap off-screen.
			mX = -getWidthScaled() - 20;
		}

		if (mY > M.CAMERA_HEIGHT) {
			mY = M.CAMERA_HEIGHT - mY - mHeight;

			initCloud();
		}

		super.onManagedUpdate(pSecondsElapsed);
	}
}
