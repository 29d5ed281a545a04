/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * Texture manager (the name is the stand-in's own): keeps the atlases that were loaded.
 */
package org.andengine.opengl.c;

public class d {
    private final java.util.List<org.andengine.opengl.c.a.a.c> loaded = new java.util.ArrayList<org.andengine.opengl.c.a.a.c>();

    /** Records an atlas as loaded (called by the atlas's f()). */
    public void load(org.andengine.opengl.c.a.a.c atlas) {
        if (!loaded.contains(atlas)) {
            loaded.add(atlas);
        }
    }
}
