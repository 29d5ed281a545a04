/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * Atlas builder (packing strategy); the stand-in only checks sizes.
 */
package org.andengine.opengl.c.a.b.a;

public class a {
    public a() {
    }
}
