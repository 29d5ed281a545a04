/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * Screen orientation of the engine options.
 */
package org.andengine.b.c;

public enum e {
    PORTRAIT_FIXED
}
