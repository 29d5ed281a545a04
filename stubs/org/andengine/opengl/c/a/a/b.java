/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * Texture region factory: makes regions from asset images (base path + file) and adds them to an
 * atlas. The size is read from the PNG header of the asset; the image is not decoded.
 */
package org.andengine.opengl.c.a.a;

public class b {
    private static String basePath = "";

    private b() {
    }

    /** Sets the asset folder the file names are relative to (e.g. "gfx/"). */
    public static void a(String assetBasePath) {
        basePath = assetBasePath == null ? "" : assetBasePath;
    }

    /** A region of the whole image. */
    public static org.andengine.opengl.c.c.d a(org.andengine.opengl.c.a.a.c atlas, android.content.Context context,
            String file) {
        int[] size = readSize(context, file);
        org.andengine.opengl.c.c.d region = new org.andengine.opengl.c.c.d(file, size[0], size[1]);
        atlas.add(region, size[0], size[1]);
        return region;
    }

    /** A tiled region: the image cut into columns x rows tiles of size image size / columns, rows. */
    public static org.andengine.opengl.c.c.e a(org.andengine.opengl.c.a.a.c atlas, android.content.Context context,
            String file, int columns, int rows) {
        int[] size = readSize(context, file);
        org.andengine.opengl.c.c.e region = new org.andengine.opengl.c.c.e(file, columns, rows,
                size[0] / columns, size[1] / rows);
        atlas.add(region, size[0], size[1]);
        return region;
    }

    /** Width and height from the PNG IHDR header of the asset basePath + file. */
    private static int[] readSize(android.content.Context context, String file) {
        String path = basePath + file;
        try {
            java.io.DataInputStream in = new java.io.DataInputStream(context.getAssets().open(path));
            try {
                // the PNG signature, then the IHDR chunk's length and type, then width and height
                in.readFully(new byte[16]);
                // Any asset is read as a PNG here, while the engine decodes the image, so it also
                // accepts other bitmap formats.
                return new int[] {in.readInt(), in.readInt()};
            } finally {
                in.close();
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("cannot read texture asset " + path, e);
        }
    }
}
