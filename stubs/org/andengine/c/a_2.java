/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * Plain entity: position, size, visibility, rotation, scale, alpha, children and modifiers. Each
 * update runs its modifiers, then its children.
 */
package org.andengine.c;

public class a_2 implements org.andengine.c.c_2 {
    private float x;
    private float y;
    private float width;
    private float height;
    private boolean visible = true;
    /** Rotation in degrees. */
    protected float q;
    /** Rotation centre x, relative to the entity (default width / 2). */
    protected float r;
    /** Rotation centre y, relative to the entity (default height / 2). */
    protected float s;
    private float scale = 1;
    private float alpha = 1;
    private a_2 parent;
    private final java.util.List<a_2> children = new java.util.ArrayList<a_2>();
    private final java.util.List<org.andengine.c.a.c> modifiers = new java.util.ArrayList<org.andengine.c.a.c>();

    public a_2() {
        this(0, 0, 0, 0);
    }

    protected a_2(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.r = width / 2;
        this.s = height / 2;
    }

    @Override
    public void b(org.andengine.c.c_2 child) {
        a_2 entity = (a_2) child;
        // Detaches the child from its old parent first, where AndEngine's Entity.attachChild
        // throws when the child already has a parent.
        entity.r();
        entity.parent = this;
        children.add(entity);
    }

    @Override
    public void r() {
        if (parent != null) {
            parent.children.remove(this);
            parent = null;
        }
    }

    @Override
    public void a_(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public float d_() {
        return x;
    }

    @Override
    public float o() {
        return y;
    }

    @Override
    public float n() {
        return width;
    }

    @Override
    public float z() {
        return height;
    }

    @Override
    public void c(boolean visible) {
        this.visible = visible;
    }

    @Override
    public boolean c_() {
        return visible;
    }

    @Override
    public void c(float rotation) {
        this.q = rotation;
    }

    @Override
    public void d(float scale) {
        this.scale = scale;
    }

    @Override
    public void e(float alpha) {
        this.alpha = alpha;
    }

    @Override
    public void d(int blendFunction) {
        // nothing is drawn, so the blend function is not kept
    }

    @Override
    public void a(org.andengine.c.a.c modifier) {
        modifiers.add(modifier);
    }

    @Override
    public void s() {
        modifiers.clear();
    }

    @Override
    public boolean a(float sceneX, float sceneY) {
        float left = x;
        float top = y;
        for (a_2 p = parent; p != null; p = p.parent) {
            left += p.x;
            top += p.y;
        }
        // Only positions are summed, so rotation and scale are ignored here; AndEngine's shapes
        // test their transformed bounds.
        return sceneX >= left && sceneX <= left + n() && sceneY >= top && sceneY <= top + z();
    }

    /** Per-draw transform hook; never called, since nothing is drawn. */
    protected void a(org.andengine.opengl.util.e glState) {
    }

    /**
     * Called by the engine (through the scene) every tick: runs this entity's modifiers, then
     * updates its children. Modifiers and listeners may add or clear modifiers, or attach and
     * detach entities, while this runs.
     */
    public void onUpdate(float secondsElapsed) {
        if (!modifiers.isEmpty()) {
            java.util.List<org.andengine.c.a.c> snapshot = new java.util.ArrayList<org.andengine.c.a.c>(modifiers);
            for (org.andengine.c.a.c modifier : snapshot) {
                if (!modifiers.contains(modifier)) {
                    continue;
                }
                modifier.update(secondsElapsed, this);
                if (modifier.isFinished()) {
                    modifiers.remove(modifier);
                }
            }
        }
        if (!children.isEmpty()) {
            java.util.List<a_2> snapshot = new java.util.ArrayList<a_2>(children);
            for (a_2 child : snapshot) {
                if (child.parent == this) {
                    child.onUpdate(secondsElapsed);
                }
            }
        }
    }

    public a_2 getParent() {
        return parent;
    }

    /** A copy of the children list, in attach order. */
    public java.util.List<a_2> getChildren() {
        return new java.util.ArrayList<a_2>(children);
    }

    public float getScale() {
        return scale;
    }

    public float getAlpha() {
        return alpha;
    }
}
