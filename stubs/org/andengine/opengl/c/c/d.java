/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * Texture region made from one asset image; j() gives a copy.
 */
package org.andengine.opengl.c.c;

public class d implements org.andengine.opengl.c.c.b {
    private final String file;
    private final float width;
    private final float height;

    public d(String file, float width, float height) {
        this.file = file;
        this.width = width;
        this.height = height;
    }

    /** A copy of this region. */
    public d j() {
        return new d(file, width, height);
    }

    @Override
    public float getWidth() {
        return width;
    }

    @Override
    public float getHeight() {
        return height;
    }

    @Override
    public String getFile() {
        return file;
    }
}
