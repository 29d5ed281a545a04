/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * Update handler: a(seconds) is called each tick by the scene it is registered on; e_() resets it.
 */
package org.andengine.b.b;

public interface c {
    void a(float secondsElapsed);

    void e_();
}
