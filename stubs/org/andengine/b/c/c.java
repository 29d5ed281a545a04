/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * Audio part of the engine options: c() asks for music, e() for sound; both return this object.
 */
package org.andengine.b.c;

public class c {
    private boolean needsMusic;
    private boolean needsSound;

    public c c() {
        needsMusic = true;
        return this;
    }

    public c e() {
        needsSound = true;
        return this;
    }
}
