/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * Alpha modifier (seconds, from, to).
 */
package org.andengine.c.a;

public class a extends org.andengine.c.a.c {
    private final float from;
    private final float to;

    public a(float duration, float from, float to) {
        this(duration, from, to, null);
    }

    private a(float duration, float from, float to, org.andengine.c.a.g listener) {
        super(duration, listener);
        this.from = from;
        this.to = to;
    }

    @Override
    public org.andengine.c.a.c a() {
        return new a(duration, from, to, listener);
    }

    @Override
    protected void apply(org.andengine.c.a_2 item, float t) {
        item.e(lerp(from, to, t));
    }
}
