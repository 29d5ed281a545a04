/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * Animation listener: a() is called when a run of an animated sprite ends.
 */
package org.andengine.c.e;

public interface b {
    void a();
}
