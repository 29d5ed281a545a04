/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * Loop modifier: h(modifier) repeats it forever; h(modifier, listener) runs it 3 times, then ends.
 */
package org.andengine.c.a;

public class h extends org.andengine.c.a.c {
    /** Number of runs of h(modifier, listener). */
    private static final int COUNT = 3;

    private final org.andengine.c.a.c part;
    /** Number of runs, or -1 for forever. */
    private final int count;
    private int runs;

    public h(org.andengine.c.a.c part) {
        this(part, -1, null);
    }

    public h(org.andengine.c.a.c part, org.andengine.c.a.g listener) {
        this(part, COUNT, listener);
    }

    private h(org.andengine.c.a.c part, int count, org.andengine.c.a.g listener) {
        super(0, listener);
        this.part = part;
        this.count = count;
    }

    @Override
    public org.andengine.c.a.c a() {
        return new h(part.a(), count, listener);
    }

    @Override
    protected float step(float secondsElapsed, org.andengine.c.a_2 item) {
        float used = 0;
        while (true) {
            float partUsed = part.update(secondsElapsed - used, item);
            used += partUsed;
            if (!part.isFinished()) {
                break;
            }
            runs++;
            if (done()) {
                break;
            }
            part.reset();
            // Wait for the next tick when no time is left (or the part takes no time).
            if (secondsElapsed - used <= 0 || partUsed <= 0) {
                break;
            }
        }
        return used;
    }

    @Override
    protected boolean done() {
        return count >= 0 && runs >= count;
    }

    @Override
    public void reset() {
        super.reset();
        runs = 0;
        part.reset();
    }
}
