/*
 * A falling sprite that is placed at a random x and a random height above the top edge. It moves
 * down at a speed that grows with its level. Once past a fixed y it is placed above the screen
 * again, so one instance keeps recycling.
 */
package com.talvovex.cowdefence.animal;

import com.talvovex.common.constant.M;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.MathUtils;

public class Animal extends Sprite {
	private PhysicsHandler mPhysicsHandler;
	private float velY;
	private int level;

	public Animal(int level, TextureRegion pTextureRegion) {
		super(0, 0, pTextureRegion);

		mPhysicsHandler = new PhysicsHandler(this);
		this.registerUpdateHandler(mPhysicsHandler);

		initAnimal(level);
	}

	public void initAnimal(int level) {
		mX = MathUtils.random(0, M.CAMERA_WIDTH - mWidth);
		// Negative levels spawn within an eighth of the camera height above the top; other levels
		// spawn within half of it.
		mY = -MathUtils.random(0, M.CAMERA_HEIGHT / (level < 0 ? 8 : 2))
				- mHeight;
		setVel(level);
	}

	public void setVel(int level) {
		this.level = level;
		// For level 2 the speed is 30–40 plus 14 plus 20, so 64–74 px/s downward.
		velY = MathUtils.random(30f, 40f) + 7 * level + 20;
		mPhysicsHandler.setVelocityY(velY);
	}

	public int getLevel() {
		return level;
	}

	@Override
	public void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// Respawn above the screen once it has fallen past the bottom
		if (mY > 586f) {
			initAnimal(level);
		}
	}
}
