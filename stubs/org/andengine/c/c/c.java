/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * Scene touch listener: gets the touches that no touch area took.
 */
package org.andengine.c.c;

public interface c {
    boolean a(org.andengine.input.a.a_2 sceneTouchEvent);
}
