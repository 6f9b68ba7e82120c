// Stand-in for the AndEngine GLES1 engine: the engine's music manager, which music is made for.
package org.anddev.andengine.audio.music;

public class MusicManager {
}
