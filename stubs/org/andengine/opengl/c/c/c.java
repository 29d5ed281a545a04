/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * Tiled texture region: a region cut into equal tiles; its width and height are those of one tile.
 */
package org.andengine.opengl.c.c;

public interface c extends org.andengine.opengl.c.c.b {
    int getTileCount();
}
