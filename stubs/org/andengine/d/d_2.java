/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * Attribute helpers for the level loaders.
 */
package org.andengine.d;

public class d_2 {
    private d_2() {
    }

    /** The int value of attribute name; throws IllegalArgumentException when it is missing. */
    public static int a(org.xml.sax.Attributes attributes, String name) {
        String value = attributes.getValue(name);
        if (value == null) {
            throw new IllegalArgumentException("missing attribute '" + name + "'");
        }
        return Integer.parseInt(value.trim());
    }

    /** The value of attribute name, or defaultValue when it is missing. */
    public static String a(org.xml.sax.Attributes attributes, String name, String defaultValue) {
        String value = attributes.getValue(name);
        return value == null ? defaultValue : value;
    }
}
