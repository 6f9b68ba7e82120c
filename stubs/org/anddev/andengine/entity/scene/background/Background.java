// Stand-in for the AndEngine GLES1 engine: what a scene shows behind its children (nothing is drawn).
package org.anddev.andengine.entity.scene.background;

public class Background {
}
