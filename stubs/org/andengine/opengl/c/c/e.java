/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * Tiled texture region made from one asset image cut into columns x rows tiles; k() gives a copy.
 */
package org.andengine.opengl.c.c;

public class e implements org.andengine.opengl.c.c.c {
    private final String file;
    private final int columns;
    private final int rows;
    private final float tileWidth;
    private final float tileHeight;

    public e(String file, int columns, int rows, float tileWidth,
            float tileHeight) {
        this.file = file;
        this.columns = columns;
        this.rows = rows;
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
    }

    /** A copy of this region. */
    public e k() {
        return new e(file, columns, rows, tileWidth, tileHeight);
    }

    @Override
    public int getTileCount() {
        return columns * rows;
    }

    @Override
    public float getWidth() {
        return tileWidth;
    }

    @Override
    public float getHeight() {
        return tileHeight;
    }

    @Override
    public String getFile() {
        return file;
    }
}
