// Stand-in for the AndEngine GLES1 engine: the engine's sound manager, which sounds are made for.
package org.anddev.andengine.audio.sound;

public class SoundManager {
}
