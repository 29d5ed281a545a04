/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * Camera scene: a scene made for a camera; the game shows it as a child scene (pause, win, lose).
 */
package org.andengine.c.c.b;

public class a_2 extends org.andengine.c.c.e {
    private final org.andengine.b.a.a_2 camera;

    public a_2(org.andengine.b.a.a_2 camera) {
        super();
        this.camera = camera;
    }
}
