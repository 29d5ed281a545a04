/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * Scene: an entity whose children are its layers, with update handlers, touch areas, a scene touch
 * listener and an optional child scene shown over it.
 */
package org.andengine.c.c;

public class e extends org.andengine.c.a_2 {
    private final java.util.List<org.andengine.b.b.c> updateHandlers = new java.util.ArrayList<org.andengine.b.b.c>();
    private final java.util.List<org.andengine.c.c.d> touchAreas = new java.util.ArrayList<org.andengine.c.c.d>();
    private org.andengine.c.c.c touchListener;
    private e childScene;

    public e() {
        super();
    }

    /** Layer i, i.e. the i-th attached child. */
    public org.andengine.c.c_2 c(int i) {
        return getChildren().get(i);
    }

    /** Set-up call made once after building the layers. */
    public void b() {
        // nothing to set up here
    }

    /** Set-up call made once when the scene is complete. */
    public void f() {
        // nothing to set up here
    }

    public void a(org.andengine.c.c.d touchArea) {
        touchAreas.add(touchArea);
    }

    public void a(org.andengine.b.b.c updateHandler) {
        updateHandlers.add(updateHandler);
    }

    public void b(org.andengine.b.b.c updateHandler) {
        updateHandlers.remove(updateHandler);
    }

    public void a(e childScene) {
        this.childScene = childScene;
    }

    public boolean c() {
        return childScene != null;
    }

    public void e() {
        childScene = null;
    }

    public void a(org.andengine.c.c.c sceneTouchListener) {
        this.touchListener = sceneTouchListener;
    }

    /** The child scene shown over this one, or null. */
    public e getChildScene() {
        return childScene;
    }

    /**
     * Delivers a touch: to the child scene if there is one (and only there); otherwise to the
     * touch areas containing the point, last registered first, until one returns true; then, if
     * none did, to the scene touch listener. Returns whether the touch was taken.
     */
    public boolean dispatchTouch(org.andengine.input.a.a_2 event) {
        if (childScene != null) {
            return childScene.dispatchTouch(event);
        }
        java.util.List<org.andengine.c.c.d> areas = new java.util.ArrayList<org.andengine.c.c.d>(touchAreas);
        for (int i = areas.size() - 1; i >= 0; i--) {
            org.andengine.c.c.d area = areas.get(i);
            if (!area.a(event.b(), event.c())) {
                continue;
            }
            float localX = event.b();
            float localY = event.c();
            if (area instanceof org.andengine.c.a_2) {
                // Local coordinates subtract positions only, unlike AndEngine, which converts
                // through the full transform, so rotation and scale are ignored here.
                for (org.andengine.c.a_2 p = (org.andengine.c.a_2) area; p != null; p = p.getParent()) {
                    localX -= p.d_();
                    localY -= p.o();
                }
            }
            if (area.a(event, localX, localY)) {
                return true;
            }
        }
        if (touchListener != null) {
            return touchListener.a(event);
        }
        return false;
    }

    /** Update handlers first, then modifiers and children (as any entity), then the child scene. */
    @Override
    public void onUpdate(float secondsElapsed) {
        if (!updateHandlers.isEmpty()) {
            java.util.List<org.andengine.b.b.c> snapshot = new java.util.ArrayList<org.andengine.b.b.c>(updateHandlers);
            for (org.andengine.b.b.c handler : snapshot) {
                if (updateHandlers.contains(handler)) {
                    handler.a(secondsElapsed);
                }
            }
        }
        super.onUpdate(secondsElapsed);
        if (childScene != null) {
            childScene.onUpdate(secondsElapsed);
        }
    }
}
