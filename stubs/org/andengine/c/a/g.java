/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * Modifier listener: a(item) when the modifier starts (its first update), a(modifier, item) when
 * it ends; item is the entity.
 */
package org.andengine.c.a;

public interface g {
    void a(Object item);

    void a(org.andengine.d.i.e modifier, Object item);
}
