/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * Modifier interface: the type that modifier end callbacks receive.
 */
package org.andengine.d.i;

public interface e {
    /** Whether the modifier has run to its end. */
    boolean isFinished();
}
