/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * Delay modifier (seconds): changes nothing, only takes its time.
 */
package org.andengine.c.a;

public class b extends org.andengine.c.a.c {
    public b(float duration) {
        this(duration, null);
    }

    private b(float duration, org.andengine.c.a.g listener) {
        super(duration, listener);
    }

    @Override
    public org.andengine.c.a.c a() {
        return new b(duration, listener);
    }
}
