/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * Callback handed to the scene-creation step; a(scene) hands over the created scene.
 */
package org.andengine.ui;

public interface c {
    void a(org.andengine.c.c.e scene);
}
