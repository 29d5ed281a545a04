/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * Sound manager (the name is the stand-in's own); there is no audio device, so it holds nothing.
 */
package org.andengine.a.c;

public class c {
    public c() {
    }
}
