/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * Touch area: a(x, y) tells whether a scene point lies on it; a(event, localX, localY) handles a
 * touch there and returns true when it took it.
 */
package org.andengine.c.c;

public interface d {
    boolean a(float sceneX, float sceneY);

    boolean a(org.andengine.input.a.a_2 sceneTouchEvent, float localX, float localY);
}
