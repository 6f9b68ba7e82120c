// Stand-in for the AndEngine GLES1 engine: a scene over the camera that gets touches first.
package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.entity.scene.Scene;

public class HUD extends Scene {
	public HUD() {
		super();
	}
}
