/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * Texture manager (the name is the stand-in's own): nothing is drawn, so there is nothing to upload.
 */
package org.andengine.opengl.c;

public class d {
}
