/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * Callback handed to the resource-loading step; a() reports that loading is done.
 */
package org.andengine.ui;

public interface b {
    void a();
}
