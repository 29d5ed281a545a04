/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * Camera: a fixed width and height and a view centre (initially the middle). a(seconds) is called
 * by the engine every tick; it does nothing here and may be overridden.
 */
package org.andengine.b.a;

public class a_2 {
    private final float width;
    private final float height;
    // View centre: protected fields, also readable through getCenterX/getCenterY.
    protected float centerX;
    protected float centerY;

    public a_2(float width, float height) {
        this.width = width;
        this.height = height;
        this.centerX = width / 2;
        this.centerY = height / 2;
    }

    /** Per-tick update, called by the engine with the seconds since the last tick. */
    public void a(float secondsElapsed) {
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }
}
