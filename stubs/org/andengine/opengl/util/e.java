/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * GL state handed to the per-draw transform hook; translate and rotate do nothing.
 */
package org.andengine.opengl.util;

public class e {
    /** Translate (no-op). */
    public void a(float x, float y) {
    }

    /** Rotate (no-op). */
    public void a(float angle, float x, float y) {
    }
}
