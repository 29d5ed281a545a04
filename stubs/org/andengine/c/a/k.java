/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * Fixed rotation modifier: one full turn, 0 to 360 degrees, over 1 second.
 */
package org.andengine.c.a;

public class k extends org.andengine.c.a.c {
    public k() {
        this(null);
    }

    private k(org.andengine.c.a.g listener) {
        super(1f, listener);
    }

    @Override
    public org.andengine.c.a.c a() {
        return new k(listener);
    }

    @Override
    protected void apply(org.andengine.c.a_2 item, float t) {
        item.c(lerp(0f, 360f, t));
    }
}
