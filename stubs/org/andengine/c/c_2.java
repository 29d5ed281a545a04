/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * Entity interface: the members the game calls through an entity or layer reference. Every entity
 * is an org.andengine.c.a_2.
 */
package org.andengine.c;

public interface c_2 {
    /** Attaches child (detaching it from its old parent first). */
    void b(org.andengine.c.c_2 child);

    /** Detaches this entity from its parent. */
    void r();

    void a_(float x, float y);

    float d_();

    float o();

    float n();

    float z();

    void c(boolean visible);

    boolean c_();

    void c(float rotation);

    void d(float scale);

    void e(float alpha);

    void d(int blendFunction);

    void a(org.andengine.c.a.c modifier);

    void s();

    /** Whether the scene point (x, y) lies on this entity. */
    boolean a(float x, float y);
}
