/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * Texture source base: c is the width, d the height.
 */
package org.andengine.opengl.c.a.c;

public class a {
    protected int c;
    protected int d;

    public a(int width, int height) {
        this.c = width;
        this.d = height;
    }
}
