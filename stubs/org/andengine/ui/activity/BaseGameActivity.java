/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * The Activity the game extends. onCreate gets the options from a(), makes the engine (field aq),
 * calls the content-view hook h_(), then runs start-up: a(ui.b) load resources -> a(ui.c) create
 * the scene -> the scene is set on the engine -> a(ui.d) populate. onResume calls i() (starts the
 * engine loop), onPause calls j() (stops it).
 */
package org.andengine.ui.activity;

public abstract class BaseGameActivity extends android.app.Activity {
    /** The engine. */
    public org.andengine.b.a_2 aq;
    private org.andengine.b.c.b options;
    private final org.andengine.opengl.d.e vertexBufferObjectManager = new org.andengine.opengl.d.e();
    private final org.andengine.a.c.c soundManager = new org.andengine.a.c.c();

    public abstract org.andengine.b.c.b a();

    public abstract void a(org.andengine.ui.b callback);

    public abstract void a(org.andengine.ui.c callback);

    public abstract void a(org.andengine.ui.d callback);

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        options = a();
        aq = new org.andengine.b.a_2(options.getCamera());
        h_();
        // Start-up runs here, within onCreate, while the engine runs it once the render surface
        // has been created.
        a(new org.andengine.ui.b() {
            @Override
            public void a() {
                BaseGameActivity.this.onResourcesLoaded();
            }
        });
    }

    private void onResourcesLoaded() {
        a(new org.andengine.ui.c() {
            @Override
            public void a(org.andengine.c.c.e scene) {
                aq.setScene(scene);
                BaseGameActivity.this.a(new org.andengine.ui.d() {
                    @Override
                    public void a() {
                        // start-up is complete; the loop runs from onResume
                    }
                });
            }
        });
    }

    /** Content-view hook, called from onCreate before start-up; does nothing here. */
    protected void h_() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        i();
    }

    @Override
    protected void onPause() {
        j();
        super.onPause();
    }

    /** Resume hook: starts the engine loop. */
    public void i() {
        aq.start();
    }

    /** Pause hook: stops the engine loop. */
    public void j() {
        aq.stop();
    }

    /** Runs task at the start of the next engine tick. */
    public void a(Runnable task) {
        aq.a(task);
    }

    /** The vertex-buffer manager. */
    public org.andengine.opengl.d.e o() {
        return vertexBufferObjectManager;
    }

    /** The texture manager. */
    public org.andengine.opengl.c.d p() {
        return aq.f();
    }

    /** The sound manager. */
    public org.andengine.a.c.c q() {
        return soundManager;
    }
}
