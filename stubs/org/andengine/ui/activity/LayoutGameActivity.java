/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * A game activity whose content view is the layout b(), with the RenderSurfaceView of id c()
 * showing the engine.
 */
package org.andengine.ui.activity;

public abstract class LayoutGameActivity extends org.andengine.ui.activity.BaseGameActivity {
    /** The layout id. */
    protected abstract int b();

    /** The id of the RenderSurfaceView in the layout. */
    protected abstract int c();

    @Override
    protected void h_() {
        setContentView(b());
        ((org.andengine.opengl.view.RenderSurfaceView) findViewById(c())).setEngine(aq);
    }
}
