/*
 * An animated explosion with a colour-cycling "+100" label, pooled through two static lists on
 * GameActivity: explosions holds active ones and explosionsToReuse holds finished ones. A new
 * instance registers itself as active, and addToScene attaches and plays it. When its one-shot
 * animation ends it hides itself and moves to the reuse list. reuse() takes the first pooled
 * entry, repositions it, shows it and replays it without attaching it again.
 */
package com.talvovex.kidtouch.effects;

import com.talvovex.common.constant.M;
import com.talvovex.cowdefence.GameActivity;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Explosion extends AnimatedSprite {
	private Text pointText;

	public Explosion(float pX, float pY, Font pFont,
			TiledTextureRegion pTiledTextureRegion) {
		// The tiled region is cloned so each instance keeps its own current tile while animating.
		super(pX, pY, pTiledTextureRegion.clone());
		GameActivity.explosions.add(this);
		pointText = new Text(mWidth / 2, 0, pFont, "+100");
		pointText.setScaleCenter(0, 0);
		pointText.setScale(2);
		pointText.registerUpdateHandler(new TimerHandler(0.2f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						// Resetting makes the 0.2 s timer repeat, so M.setColor is reapplied to
						// the label every 0.2 s while updates run.
						pTimerHandler.reset();
						M.setColor(pointText);
					}
				}));
		this.attachChild(pointText);
	}

	public static Explosion reuse(float pX, float pY) {
		// Precondition: the reuse list must be non-empty, or get(0) throws.
		Explosion explosion = GameActivity.explosionsToReuse.get(0);
		GameActivity.explosions.add(explosion);
		GameActivity.explosionsToReuse.remove(explosion);
		explosion.setPosition(pX, pY);
		explosion.visible();
		explosion.explode();
		return explosion;
	}

	public void addToScene(Scene scene) {
		scene.attachChild(this);
		explode();
	}

	private void visible() {
		setVisible(true);
		setIgnoreUpdate(false);
		pointText.setVisible(true);
		pointText.setIgnoreUpdate(false);
	}

	private void invisible() {
		setVisible(false);
		setIgnoreUpdate(true);
		pointText.setVisible(false);
		pointText.setIgnoreUpdate(true);
	}

	private void explode() {
		// Plays each frame for 200 ms without looping, then the listener returns this instance to
		// the pool.
		this.animate(200, false, new IAnimationListener() {
			@Override
			public void onAnimationEnd(AnimatedSprite explosion) {
				invisible();
				GameActivity.explosionsToReuse.add((Explosion) explosion);
				GameActivity.explosions.remove(explosion);
			}
		});
	}
}
