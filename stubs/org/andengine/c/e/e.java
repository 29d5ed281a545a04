/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * Sprite: an entity showing a texture region, sized from the region unless a size is given. As a
 * touch area it takes no touches unless a subclass overrides a(event, x, y).
 */
package org.andengine.c.e;

public class e extends org.andengine.c.a_2 implements org.andengine.c.c.d {
    private final org.andengine.opengl.c.c.b region;

    public e(org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vertexBufferObjectManager) {
        this(0, 0, region.getWidth(), region.getHeight(), region, vertexBufferObjectManager);
    }

    public e(float x, float y, float width, float height, org.andengine.opengl.c.c.b region,
            org.andengine.opengl.d.e vertexBufferObjectManager) {
        // vertexBufferObjectManager is ignored here, while the engine's sprite builds its vertex
        // buffer from it.
        super(x, y, width, height);
        this.region = region;
    }

    @Override
    public boolean a(org.andengine.input.a.a_2 sceneTouchEvent, float localX, float localY) {
        return false;
    }

    public org.andengine.opengl.c.c.b getRegion() {
        return region;
    }
}
