/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * Level entity loader: a(attributes) is called for each element of its tag.
 */
package org.andengine.d.g;

public interface a {
    org.andengine.c.c_2 a(org.xml.sax.Attributes attributes);
}
