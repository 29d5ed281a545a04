/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * Resolution policy of the engine options (the stand-in keeps no settings).
 */
package org.andengine.b.c.a;

public class b {
    public b() {
    }
}
