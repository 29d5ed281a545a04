/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * Thrown when an atlas cannot hold its regions.
 */
package org.andengine.opengl.c.a.b.a;

public class f extends Exception {
    private static final long serialVersionUID = 1L;

    public f(String message) {
        super(message);
    }
}
