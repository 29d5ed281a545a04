/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * Texture region: a picture of an atlas, with its size in pixels.
 */
package org.andengine.opengl.c.c;

public interface b {
    float getWidth();

    float getHeight();

    /** The file the region was made from, as passed to the region factory (without its base path). */
    String getFile();
}
