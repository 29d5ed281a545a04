/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * Timer handler: counts the seconds it is updated with and calls its callback once when the time
 * is up.
 */
package org.andengine.b.b.b;

public class b implements org.andengine.b.b.c {
    private final float seconds;
    private final org.andengine.b.b.b.a callback;
    private float elapsed;
    private boolean fired;

    public b(float seconds, org.andengine.b.b.b.a callback) {
        this.seconds = seconds;
        this.callback = callback;
    }

    @Override
    public void a(float secondsElapsed) {
        if (fired) {
            return;
        }
        elapsed += secondsElapsed;
        // the small margin absorbs float rounding in the sum of tick lengths
        if (elapsed >= seconds - 1e-4f) {
            fired = true;
            callback.a(this);
        }
    }

    @Override
    public void e_() {
        elapsed = 0;
        fired = false;
    }
}
