/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * Texture options; b is the one the game uses.
 */
package org.andengine.opengl.c;

public class f {
    public static final f b = new f();

    private f() {
    }
}
