// Stand-in for the AndEngine GLES1 engine: the surface fills the screen (nothing to compute here).
package org.anddev.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
