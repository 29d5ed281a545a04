/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * Bitmap texture source: a(config) makes the bitmap.
 */
package org.andengine.opengl.c.a.a.a;

public interface c {
    android.graphics.Bitmap a(android.graphics.Bitmap.Config bitmapConfig);
}
