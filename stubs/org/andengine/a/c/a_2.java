/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * Sound: d() plays it, which here only counts the plays (no sound is made).
 */
package org.andengine.a.c;

public class a_2 {
    private final String file;
    private int playCount;

    public a_2(String file) {
        this.file = file;
    }

    public void d() {
        playCount++;
    }

    /** How many times d() was called. */
    public int getPlayCount() {
        return playCount;
    }

    /** The file it was made from, as passed to the factory (without its base path). */
    public String getFile() {
        return file;
    }
}
