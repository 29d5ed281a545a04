/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * The view that shows the engine: nothing is drawn on it; its touches go to the engine, scaled
 * from the view's size to the camera's size (1:1 while the view has no size).
 */
package org.andengine.opengl.view;

public class RenderSurfaceView extends android.view.View {
    private org.andengine.b.a_2 engine;

    public RenderSurfaceView(android.content.Context context) {
        super(context);
    }

    public RenderSurfaceView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hands the view the engine its touches go to. */
    public void setEngine(org.andengine.b.a_2 engine) {
        this.engine = engine;
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        if (engine != null) {
            float scaleX = 1;
            float scaleY = 1;
            if (getWidth() > 0 && getHeight() > 0) {
                scaleX = engine.getCamera().getWidth() / getWidth();
                scaleY = engine.getCamera().getHeight() / getHeight();
            }
            engine.touch(event.getActionMasked(), event.getX() * scaleX, event.getY() * scaleY);
        }
        return true;
    }
}
