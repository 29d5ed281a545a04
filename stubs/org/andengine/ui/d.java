/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * Callback handed to the scene-population step; a() reports that populating is done.
 */
package org.andengine.ui;

public interface d {
    void a();
}
