/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * Timer callback: a(timer) is called once when the timer's time is up.
 */
package org.andengine.b.b.b;

public interface a {
    void a(org.andengine.b.b.b.b timerHandler);
}
