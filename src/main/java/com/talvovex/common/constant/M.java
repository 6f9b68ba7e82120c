/*
 * Shared constants for a 384 by 576 portrait screen, a color palette and background names, plus
 * helpers that tint an entity and center a shape horizontally.
 */
package com.talvovex.common.constant;

import android.graphics.Color;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.util.MathUtils;

public class M {

	public static final int CAMERA_WIDTH = 384;
	public static final int CAMERA_HEIGHT = 576;
	public static final int ANIMATED_SPEED = 200;

	public static final int TOTAL_ANIMALS = 50;
	public static final int TOTAL_BGS = 7;
	public static final int[] COLOR = new int[] { 0xffff0000, 0xffff00ff,
			0xff00ff00, 0xff0000ff, 0xffffff00, 0xff800000, 0xff800080,
			0xff008000, 0xff808000, 0xff000080, 0xff008080, 0xff00ffff,
			0xffff6600, 0xffff3300, 0xffff0066, 0xffff9900, 0xff009933,
			0xff000000, 0xffc0c0c0, 0xff808080 };
	public static final String[] BG_NAMES = { "Paysage", "Hill", "Forest",
			"Islands", "Beach", "Beach 2", "City" };

	public static void setColor(Entity mEntity) { // standard rgb color of android
		int random = MathUtils.random(0, COLOR.length - 1);
		// A random palette index is drawn; if indexing with it fails, COLOR[0] stays as the
		// fallback.
		int colorId = COLOR[0];
		try {
			colorId = COLOR[random];
		} catch (Exception e) {
		}
		// Each 0 to 255 channel is scaled to 0 to 1 and alpha is dropped, so 0xffff6600 gives red
		// 1, green 0.4 and blue 0.
		mEntity.setColor(Color.red(colorId) / 255f, Color.green(colorId) / 255f,
				Color.blue(colorId) / 255f);
	}
	
	public static void setColor(Entity mEntity, int colorId){
		mEntity.setColor(Color.red(colorId) / 255f, Color.green(colorId) / 255f,
				Color.blue(colorId) / 255f);
	}
	
	public static void alignCenterX(RectangularShape mEntity, int width){
		float moveX = 0;
		try {
			moveX = mEntity.getParent().getX();
		} catch (Exception e) {

		}
		// Subtracting the parent's x makes the centered x local to the parent: width 384, shape
		// 100 and parent at 20 give (384 - 100) / 2 - 20 = 122; with no parent moveX stays 0.
		mEntity.setPosition((width - mEntity.getWidth()) / 2 - moveX,
				mEntity.getY());
	}

}
