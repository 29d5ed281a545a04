/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * Engine options: orientation, resolution policy and the camera; d() gives the audio options.
 */
package org.andengine.b.c;

public class b {
    private final org.andengine.b.c.e orientation;
    private final org.andengine.b.c.a.b resolutionPolicy;
    private final org.andengine.b.a.a_2 camera;
    private final org.andengine.b.c.c audioOptions = new org.andengine.b.c.c();

    public b(org.andengine.b.c.e orientation, org.andengine.b.c.a.b resolutionPolicy,
            org.andengine.b.a.a_2 camera) {
        this.orientation = orientation;
        this.resolutionPolicy = resolutionPolicy;
        this.camera = camera;
    }

    public org.andengine.b.c.c d() {
        return audioOptions;
    }

    /** The camera the engine is built with. */
    public org.andengine.b.a.a_2 getCamera() {
        return camera;
    }
}
