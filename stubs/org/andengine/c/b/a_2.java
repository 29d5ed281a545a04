/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * Rectangle (width, height); q() is its set-up call.
 */
package org.andengine.c.b;

public class a_2 extends org.andengine.c.a_2 {
    private boolean initialized;

    public a_2(float width, float height, org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(0, 0, width, height);
    }

    /** Set-up call made once after creating it. */
    public void q() {
        initialized = true;
    }
}
