/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * Vertex-buffer manager (nothing is drawn, so it holds nothing).
 */
package org.andengine.opengl.d;

public class e {
    public e() {
    }
}
