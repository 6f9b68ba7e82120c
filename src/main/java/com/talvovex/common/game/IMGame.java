/*
 * Loading hooks that a Game subclass implements, called from onLoadResources and onLoadScene.
 */
package com.talvovex.common.game;

public interface IMGame {
	public void loadFonts();
	public void loadGameTexture();
	public void loadGameScene();
	public void loadSounds();
	public void initGame();
	public void loadResultScene();
}
