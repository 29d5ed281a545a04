/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * Engine (the name is the stand-in's own): while started, a Handler on the main looper ticks every
 * 20 ms; each tick runs the queued tasks, updates the camera, then the current scene, with the
 * seconds elapsed (from SystemClock.uptimeMillis).
 */
package org.andengine.b;

public class a_2 {
    private static final long FRAME_MILLIS = 20;

    private final org.andengine.b.a.a_2 camera;
    private final org.andengine.opengl.c.d textureManager = new org.andengine.opengl.c.d();
    private final org.andengine.a.b.c musicManager = new org.andengine.a.b.c();
    private final java.util.List<Runnable> tasks = new java.util.ArrayList<Runnable>();
    /**
     * Ticks run on the main looper every 20 ms in this stub, while AndEngine's Engine runs its
     * updates on a separate update thread.
     */
    private final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            onTick();
        }
    };
    private org.andengine.c.c.e scene;
    private boolean running;
    private long lastTickMillis;

    public a_2(org.andengine.b.a.a_2 camera) {
        this.camera = camera;
    }

    /** The texture manager. */
    public org.andengine.opengl.c.d f() {
        return textureManager;
    }

    /** The music manager. */
    public org.andengine.a.b.c h() {
        return musicManager;
    }

    public org.andengine.b.a.a_2 getCamera() {
        return camera;
    }

    /** The scene the engine updates and sends touches to (null before start-up set it). */
    public org.andengine.c.c.e getScene() {
        return scene;
    }

    public void setScene(org.andengine.c.c.e scene) {
        this.scene = scene;
    }

    /** Queues a task to run at the start of the next tick. */
    public void a(Runnable task) {
        synchronized (tasks) {
            tasks.add(task);
        }
    }

    /** Starts ticking (does nothing if already started). */
    public void start() {
        if (running) {
            return;
        }
        running = true;
        lastTickMillis = android.os.SystemClock.uptimeMillis();
        handler.postDelayed(tick, FRAME_MILLIS);
    }

    /** Stops ticking. */
    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    /**
     * Sends a touch (action 0 down, 1 up, 2 move; x, y in scene coordinates) to the current
     * scene right away; returns whether it was taken.
     */
    public boolean touch(int action, float x, float y) {
        if (scene == null) {
            return false;
        }
        return scene.dispatchTouch(new org.andengine.input.a.a_2(action, x, y));
    }

    private void onTick() {
        if (!running) {
            return;
        }
        long now = android.os.SystemClock.uptimeMillis();
        float secondsElapsed = (now - lastTickMillis) / 1000f;
        lastTickMillis = now;
        handler.postDelayed(tick, FRAME_MILLIS);

        java.util.List<Runnable> due;
        synchronized (tasks) {
            due = new java.util.ArrayList<Runnable>(tasks);
            tasks.clear();
        }
        for (Runnable task : due) {
            task.run();
        }
        camera.a(secondsElapsed);
        if (scene != null) {
            scene.onUpdate(secondsElapsed);
        }
    }
}
