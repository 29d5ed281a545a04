/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * Move modifier (seconds, fromX, toX, fromY, toY[, listener]).
 */
package org.andengine.c.a;

public class i extends org.andengine.c.a.c {
    private final float fromX;
    private final float toX;
    private final float fromY;
    private final float toY;

    public i(float duration, float fromX, float toX, float fromY, float toY) {
        this(duration, fromX, toX, fromY, toY, null);
    }

    public i(float duration, float fromX, float toX, float fromY, float toY, org.andengine.c.a.g listener) {
        super(duration, listener);
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }

    @Override
    public org.andengine.c.a.c a() {
        return new i(duration, fromX, toX, fromY, toY, listener);
    }

    @Override
    protected void apply(org.andengine.c.a_2 item, float t) {
        item.a_(lerp(fromX, toX, t), lerp(fromY, toY, t));
    }
}
