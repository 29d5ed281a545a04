/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * Entity modifier base (the name is the stand-in's own). By default it runs for a duration and
 * applies a value interpolated linearly from 0 to 1 (exactly 1 at the end); sequence, parallel and
 * loop override the stepping. The entity it is registered on updates it every tick and removes it
 * when it has finished.
 */
package org.andengine.c.a;

public abstract class c implements org.andengine.d.i.e {
    /** Float sums of tick lengths fall a hair short; a part closer than this to its end ends now. */
    private static final float EPSILON = 1e-4f;

    protected final float duration;
    protected final org.andengine.c.a.g listener;
    private float elapsed;
    private boolean started;
    private boolean finished;
    private boolean autoUnregister;

    protected c(float duration, org.andengine.c.a.g listener) {
        this.duration = duration;
        this.listener = listener;
    }

    /** A fresh copy of this modifier, with the same listener. */
    public abstract c a();

    /** Called once after registering: mark it to be removed when finished (finished modifiers are always removed here). */
    public void h() {
        autoUnregister = true;
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    /**
     * Advances this modifier by up to secondsElapsed on item and returns the seconds it used
     * (less than secondsElapsed only when it finished during this step). Calls the listener's
     * start callback on the first update and its end callback when it finishes.
     */
    public float update(float secondsElapsed, org.andengine.c.a_2 item) {
        if (finished) {
            return 0;
        }
        if (!started) {
            started = true;
            if (listener != null) {
                listener.a((Object) item);
            }
        }
        float used = step(secondsElapsed, item);
        if (done()) {
            finished = true;
            if (listener != null) {
                listener.a(this, item);
            }
        }
        return used;
    }

    /** Puts this modifier back to its beginning (used by loops). */
    public void reset() {
        started = false;
        finished = false;
        elapsed = 0;
    }

    /** Steps the time; returns the seconds used. */
    protected float step(float secondsElapsed, org.andengine.c.a_2 item) {
        float available = Math.max(secondsElapsed, 0);
        float remaining = Math.max(duration - elapsed, 0);
        float used;
        // Ending up to 1e-4 s early is this stub's own; AndEngine's duration modifiers end only
        // once the full duration has passed.
        if (available >= remaining - EPSILON) {
            used = Math.min(remaining, available);
            elapsed = duration;
        } else {
            used = available;
            elapsed += available;
        }
        apply(item, elapsed >= duration || duration <= 0 ? 1f : elapsed / duration);
        return used;
    }

    protected boolean done() {
        return elapsed >= duration;
    }

    /** Applies the value for progress t (0..1, exactly 1 at the end) to item. */
    protected void apply(org.andengine.c.a_2 item, float t) {
    }

    /** Linear interpolation that gives exactly to at t == 1. */
    protected static float lerp(float from, float to, float t) {
        return t >= 1f ? to : from + (to - from) * t;
    }
}
