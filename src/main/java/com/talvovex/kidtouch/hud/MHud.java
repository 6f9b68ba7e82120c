/*
 * A heads-up display with score, level and a red health bar. addPoint multiplies points by 10 and
 * raises the level at each 5000 of score, which restores a little health. minusHealth takes 10
 * health per call and shrinks the bar. Both return OVER, LEVEL_UP or -1 for the caller to act on,
 * and resetHud restores full health, zero score and level 0.
 */
package com.talvovex.kidtouch.hud;

import com.talvovex.common.constant.M;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.HorizontalAlign;

public class MHud extends HUD {

	private int level;
	private long score;
	private float health;
	private Rectangle statusBar;
	private static final int maxStatusBarWidth = 204;
	private static final int maxHealth = 204;
	private Sprite pauseBtn;
	private static final int POINT_RATIO = 10;

	public MHud(TextureRegion pauseBtnTexture, Font font) {
		pauseBtn = new Sprite(333, -1, pauseBtnTexture);
		statusBar = new Rectangle(125, 10, maxStatusBarWidth, 10);
		statusBar.setColor(1, 0, 0);
		// The frame is 2 px larger on each side than the full bar, spanning x 123–331 around
		// 125–329.
		Rectangle bound = new Rectangle(123, 8, 208, 14);
		M.setColor(bound, 0xFF990000);

		scoreText = new ChangeableText(7, 545, font, "Score:",
				HorizontalAlign.LEFT, 20);
		levelText = new ChangeableText(7, 8, font, "Level: 01",
				HorizontalAlign.LEFT, 10);

		M.setColor(scoreText, 0xFF000000);
		M.setColor(levelText, 0xFFFF0000);

		attachChild(bound);
		attachChild(statusBar);
		attachChild(pauseBtn);
		attachChild(scoreText);
		attachChild(levelText);

		registerTouchArea(pauseBtn);
		resetHud();
	}

	public void resetHud() {
		health = maxHealth;
		setHealth();
		setScore(0);
		setLevel(0);
	}

	public int minusHealth() {
		health -= 10;
		setHealth();
		// Starting from 204, twenty calls leave 4 and return -1; the twenty-first reaches -6 and
		// returns OVER.
		return health <= 0 ? MHud.OVER : -1;
	}

	private void setHealth() {
		// Width is proportional to health and clamped at 0; the two maxima are equal, so the width
		// equals the health.
		statusBar.setWidth(Math.max(0, health * maxStatusBarWidth / maxHealth));
	}

	public static final int OVER = 0;
	public static final int LEVEL_UP = 1;

	public int addPoint(int point) {
		score += point * POINT_RATIO;
		scoreText.setText("Score: " + score);
		// score / 5000 is integer division before rounding. For example, 4990 gives 0, while 5000
		// gives 1, which at level 0 triggers a level-up. At most one level is gained per call.
		if (Math.round(score / 5000) > level) {
			levelUp();
			return LEVEL_UP;
		}

		return -1;
	}

	public void setLevel(int level) {
		this.level = level;
		// The stored level is zero-based, so it is shown plus one.
		levelText.setText("Level: " + (level + 1));
	}

	private void levelUp() {
		setLevel(level + 1);
		// A level-up restores 5 health, capped at full.
		health = Math.min(maxHealth, health + 5);
		setHealth();
	}

	public int getLevel() {
		return level;
	}

	private ChangeableText scoreText;
	private ChangeableText levelText;

	public void setScore(long score) {
		this.score = score;
		scoreText.setText("Score: " + score);
	}

	public long getScore() {
		return score;
	}

	public Sprite getPauseBtn() {
		return pauseBtn;
	}
}
