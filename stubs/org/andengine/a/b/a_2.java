/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * Music: a(loop) sets looping, d() plays, e() pauses, i() tells whether it is playing. No sound is
 * made.
 */
package org.andengine.a.b;

public class a_2 {
    private final String file;
    private boolean looping;
    private boolean playing;

    public a_2(String file) {
        this.file = file;
    }

    public void a(boolean loop) {
        this.looping = loop;
    }

    public void d() {
        playing = true;
    }

    public void e() {
        playing = false;
    }

    public boolean i() {
        return playing;
    }

    /** The file it was made from, as passed to the factory (without its base path). */
    public String getFile() {
        return file;
    }
}
