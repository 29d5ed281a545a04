/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * Touch event: e() action (0 down, 1 up, 2 move, as in MotionEvent), b() x and c() y in scene
 * coordinates.
 */
package org.andengine.input.a;

public class a_2 {
    private final int action;
    private final float x;
    private final float y;

    public a_2(int action, float x, float y) {
        this.action = action;
        this.x = x;
        this.y = y;
    }

    public int e() {
        return action;
    }

    public float b() {
        return x;
    }

    public float c() {
        return y;
    }
}
