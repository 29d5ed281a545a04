/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * Random numbers.
 */
package org.andengine.d.h;

public class a {
    private static final java.util.Random RANDOM = new java.util.Random();

    private a() {
    }

    /** A random int from min to max, both included. */
    public static int a(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }
}
