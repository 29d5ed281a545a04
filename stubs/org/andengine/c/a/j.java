/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * Parallel modifier ([listener,] parts...): runs its parts together and ends when the longest one
 * ends.
 */
package org.andengine.c.a;

public class j extends org.andengine.c.a.c {
    private final org.andengine.c.a.c[] parts;

    public j(org.andengine.c.a.c... parts) {
        this(null, parts);
    }

    public j(org.andengine.c.a.g listener, org.andengine.c.a.c... parts) {
        super(0, listener);
        this.parts = parts;
    }

    @Override
    public org.andengine.c.a.c a() {
        org.andengine.c.a.c[] copies = new org.andengine.c.a.c[parts.length];
        for (int p = 0; p < parts.length; p++) {
            copies[p] = parts[p].a();
        }
        return new j(listener, copies);
    }

    @Override
    protected float step(float secondsElapsed, org.andengine.c.a_2 item) {
        float used = 0;
        for (org.andengine.c.a.c part : parts) {
            if (!part.isFinished()) {
                used = Math.max(used, part.update(secondsElapsed, item));
            }
        }
        return used;
    }

    @Override
    protected boolean done() {
        for (org.andengine.c.a.c part : parts) {
            if (!part.isFinished()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void reset() {
        super.reset();
        for (org.andengine.c.a.c part : parts) {
            part.reset();
        }
    }
}
