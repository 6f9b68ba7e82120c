// Stand-in for the AndEngine GLES1 engine: a plain View standing for the GL surface (nothing is drawn).
package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.view.View;

import org.anddev.andengine.engine.Engine;

public class RenderSurfaceView extends View {
	public RenderSurfaceView(final Context pContext) {
		super(pContext);
	}

	/** No-op: there is no EGL config to choose. */
	public void setEGLConfigChooser(final boolean pWithDepthBuffer) {
	}

	/** Makes the engine this view's touch listener. */
	public void setRenderer(final Engine pEngine) {
		setOnTouchListener(pEngine);
	}
}
