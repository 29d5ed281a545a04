/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * Sequence modifier ([listener,] parts...): runs its parts one after another; time left over when
 * a part ends goes to the next part.
 */
package org.andengine.c.a;

public class m extends org.andengine.c.a.c {
    private final org.andengine.c.a.c[] parts;
    private int index;

    public m(org.andengine.c.a.c... parts) {
        this(null, parts);
    }

    public m(org.andengine.c.a.g listener, org.andengine.c.a.c... parts) {
        super(0, listener);
        this.parts = parts;
    }

    @Override
    public org.andengine.c.a.c a() {
        org.andengine.c.a.c[] copies = new org.andengine.c.a.c[parts.length];
        for (int p = 0; p < parts.length; p++) {
            copies[p] = parts[p].a();
        }
        return new m(listener, copies);
    }

    @Override
    protected float step(float secondsElapsed, org.andengine.c.a_2 item) {
        float used = 0;
        while (index < parts.length) {
            used += parts[index].update(secondsElapsed - used, item);
            if (!parts[index].isFinished()) {
                break;
            }
            index++;
        }
        return used;
    }

    @Override
    protected boolean done() {
        return index >= parts.length;
    }

    @Override
    public void reset() {
        super.reset();
        index = 0;
        for (org.andengine.c.a.c part : parts) {
            part.reset();
        }
    }
}
