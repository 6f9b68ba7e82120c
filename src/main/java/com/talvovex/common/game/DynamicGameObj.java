/*
 * An animated sprite that attaches itself to a scene and can be hidden, where hiding also stops
 * its updates so it neither draws nor animates until shown again.
 */
package com.talvovex.common.game;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class DynamicGameObj extends AnimatedSprite{

	public DynamicGameObj(float pX, float pY,
			TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}
	
	public void addToScene(Scene mScene){
		mScene.attachChild(this);
	}
	
	protected void visible(){
		setVisible(true);
		setIgnoreUpdate(false);
	}
	
	protected void invisible(){
		setVisible(false);
		setIgnoreUpdate(true);
	}
	
	/**
	 * The same pairing is applied to any other entity, such as a child attached to this sprite.
	 */
	protected void visibleEntity(Entity entity){
		entity.setVisible(true);
		entity.setIgnoreUpdate(false);
	}
	
	protected void invisibleEntity(Entity entity){
		entity.setVisible(false);
		entity.setIgnoreUpdate(true);
	}
}
