// Stand-in for the AndEngine GLES1 engine: a change applied to an entity over time.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public interface IEntityModifier {
	/** Advances the modifier by the seconds elapsed and applies it to the entity. */
	void onUpdate(float pSecondsElapsed, Entity pEntity);

	/** A finished modifier is dropped from its entity. */
	boolean isFinished();
}
