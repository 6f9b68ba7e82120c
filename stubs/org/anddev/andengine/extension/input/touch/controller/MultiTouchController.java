// Stand-in for the AndEngine GLES1 engine: a touch controller for several pointers (taken and ignored by the engine).
package org.anddev.andengine.extension.input.touch.controller;

import org.anddev.andengine.extension.input.touch.exception.MultiTouchException;

public class MultiTouchController {
	/** Declared to throw, as the callers expect; this stand-in never does. */
	public MultiTouchController() throws MultiTouchException {
	}
}
