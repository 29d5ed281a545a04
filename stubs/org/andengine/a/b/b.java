/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * Music factory: opens (and closes) the asset base path + file, so a missing file throws
 * IOException.
 */
package org.andengine.a.b;

public class b {
    private static String basePath = "";

    private b() {
    }

    /** Sets the asset folder the file names are relative to (e.g. "audio/"). */
    public static void a(String assetBasePath) {
        // A null path becomes "" here and any other path is kept. AndEngine throws
        // IllegalStateException unless the path is empty or ends in '/'.
        basePath = assetBasePath == null ? "" : assetBasePath;
    }

    public static org.andengine.a.b.a_2 a(org.andengine.a.b.c musicManager, android.content.Context context,
            String file) throws java.io.IOException {
        context.getAssets().open(basePath + file).close();
        return new org.andengine.a.b.a_2(file);
    }
}
