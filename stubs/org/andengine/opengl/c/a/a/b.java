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
        org.andengine.opengl.c.c.d region = new org.andengine.opengl.c.c.d(atlas, file, size[0], size[1]);
        atlas.add(region, size[0], size[1]);
        return region;
    }

    /** A tiled region: the image cut into columns x rows tiles of size image size / columns, rows. */
    public static org.andengine.opengl.c.c.e a(org.andengine.opengl.c.a.a.c atlas, android.content.Context context,
            String file, int columns, int rows) {
        if (columns <= 0 || rows <= 0) {
            throw new IllegalArgumentException("bad tile grid " + columns + "x" + rows + " for " + file);
        }
        int[] size = readSize(context, file);
        org.andengine.opengl.c.c.e region = new org.andengine.opengl.c.c.e(atlas, file, columns, rows,
                size[0] / columns, size[1] / rows);
        atlas.add(region, size[0], size[1]);
        return region;
    }

    /** Width and height from the PNG IHDR header of the asset basePath + file. */
    private static int[] readSize(android.content.Context context, String file) {
        String path = basePath + file;
        byte[] header = new byte[24];
        java.io.InputStream in = null;
        try {
            in = context.getAssets().open(path);
            int read = 0;
            while (read < header.length) {
                int n = in.read(header, read, header.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            if (read < header.length) {
                throw new IllegalStateException("texture asset " + path + " is too short to be a PNG image");
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("cannot read texture asset " + path, e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (java.io.IOException ignored) {
                    // nothing to do
                }
            }
        }
        int[] signature = {0x89, 'P', 'N', 'G', 0x0D, 0x0A, 0x1A, 0x0A};
        for (int k = 0; k < signature.length; k++) {
            if ((header[k] & 0xFF) != signature[k]) {
                throw new IllegalStateException("texture asset " + path + " is not a PNG image");
            }
        }
        if (header[12] != 'I' || header[13] != 'H' || header[14] != 'D' || header[15] != 'R') {
            throw new IllegalStateException("texture asset " + path + " has no PNG IHDR header");
        }
        return new int[] {readInt(header, 16), readInt(header, 20)};
    }

    private static int readInt(byte[] bytes, int offset) {
        return ((bytes[offset] & 0xFF) << 24) | ((bytes[offset + 1] & 0xFF) << 16) | ((bytes[offset + 2] & 0xFF) << 8)
                | (bytes[offset + 3] & 0xFF);
    }
}
