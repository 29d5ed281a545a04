/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * Animated sprite over a tiled region (size = one tile). e(int) sets the tile, K() reads it; D()
 * loops all tiles (100 ms a frame), a(ms, listener) and a(ms[], tiles[], listener) run once and
 * then call the listener; B() tells whether it runs, C() stops it. The animation advances in the
 * entity's update.
 */
package org.andengine.c.e;

public class a_2 extends org.andengine.c.e.e {
    private static final long LOOP_FRAME_MILLIS = 100;

    private final int tileCount;
    private int tile;
    private boolean running;
    private boolean looping;
    private long[] frameMillis;
    private int[] frames;
    private int frameIndex;
    private float frameElapsedMillis;
    private org.andengine.c.e.b listener;

    public a_2(org.andengine.opengl.c.c.c tiledRegion, org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(tiledRegion, vertexBufferObjectManager);
        this.tileCount = tiledRegion.getTileCount();
    }

    public a_2(float width, float height, org.andengine.opengl.c.c.c tiledRegion,
            org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(0, 0, width, height, tiledRegion, vertexBufferObjectManager);
        this.tileCount = tiledRegion.getTileCount();
    }

    /** Sets the current tile. */
    public void e(int tileIndex) {
        this.tile = tileIndex;
    }

    /** The current tile. */
    public int K() {
        return tile;
    }

    /** Loops over all tiles forever, 100 ms a frame. */
    public void D() {
        long[] millis = new long[tileCount];
        java.util.Arrays.fill(millis, LOOP_FRAME_MILLIS);
        start(millis, allTiles(), true, null);
    }

    /** Runs all tiles once, frameMillis each, then calls listener.a(). */
    public void a(long frameMillis, org.andengine.c.e.b listener) {
        long[] millis = new long[tileCount];
        java.util.Arrays.fill(millis, frameMillis);
        start(millis, allTiles(), false, listener);
    }

    /** Shows tiles[k] for frameMillis[k] ms, once, then calls listener.a(); the last frame's tile stays. */
    public void a(long[] frameMillis, int[] tiles, org.andengine.c.e.b listener) {
        start(frameMillis.clone(), tiles.clone(), false, listener);
    }

    /** Whether an animation is running. */
    public boolean B() {
        return running;
    }

    /** Stops the animation without calling its listener. */
    public void C() {
        running = false;
        listener = null;
    }

    private int[] allTiles() {
        int[] tiles = new int[tileCount];
        for (int t = 0; t < tileCount; t++) {
            tiles[t] = t;
        }
        return tiles;
    }

    private void start(long[] millis, int[] tiles, boolean loop, org.andengine.c.e.b endListener) {
        this.frameMillis = millis;
        this.frames = tiles;
        this.looping = loop;
        this.listener = endListener;
        this.frameIndex = 0;
        this.frameElapsedMillis = 0;
        if (tiles.length == 0) {
            running = false;
            listener = null;
            if (endListener != null) {
                endListener.a();
            }
            return;
        }
        this.running = true;
        this.tile = tiles[0];
    }

    /** Advances the animation, then runs modifiers and children as any entity. */
    @Override
    public void onUpdate(float secondsElapsed) {
        if (running) {
            animate(secondsElapsed * 1000f);
        }
        super.onUpdate(secondsElapsed);
    }

    private void animate(float millis) {
        frameElapsedMillis += millis;
        long total = 0;
        for (long m : frameMillis) {
            total += m;
        }
        if (looping && total <= 0) {
            return;
        }
        // the small margin absorbs float rounding in the sum of tick lengths
        while (running && frameElapsedMillis >= frameMillis[frameIndex] - 0.1f) {
            frameElapsedMillis -= frameMillis[frameIndex];
            frameIndex++;
            if (frameIndex >= frames.length) {
                if (looping) {
                    frameIndex = 0;
                } else {
                    org.andengine.c.e.b endListener = listener;
                    running = false;
                    listener = null;
                    tile = frames[frames.length - 1];
                    if (endListener != null) {
                        endListener.a();
                    }
                    return;
                }
            }
            tile = frames[frameIndex];
        }
    }
}
