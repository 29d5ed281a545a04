/*
 * Stand-in for the game engine (not the engine itself; nothing is drawn).
 * Buildable texture atlas: keeps the regions (and their files) added to it; a(builder) checks that
 * they fit, f() loads it (nothing to upload, as nothing is drawn), l() clears it.
 */
package org.andengine.opengl.c.a.a;

public class c {
    private final int width;
    private final int height;
    private final java.util.List<org.andengine.opengl.c.c.b> regions = new java.util.ArrayList<org.andengine.opengl.c.c.b>();
    private final java.util.List<int[]> imageSizes = new java.util.ArrayList<int[]>();

    public c(org.andengine.opengl.c.d textureManager, int width, int height, org.andengine.opengl.c.f options) {
        this.width = width;
        this.height = height;
    }

    /** Adds a region made from a whole image of the given size (called by the region factory). */
    void add(org.andengine.opengl.c.c.b region, int imageWidth, int imageHeight) {
        regions.add(region);
        imageSizes.add(new int[] {imageWidth, imageHeight});
    }

    /** Builds the atlas: throws when an image is larger than the atlas or all images together exceed its area. */
    public void a(org.andengine.opengl.c.a.b.a.a builder) throws org.andengine.opengl.c.a.b.a.f {
        // Only sizes and total area are checked, with no packing, so images that pass here may
        // still not fit when the engine packs them.
        long area = 0;
        for (int k = 0; k < regions.size(); k++) {
            int w = imageSizes.get(k)[0];
            int h = imageSizes.get(k)[1];
            if (w > width || h > height) {
                throw new org.andengine.opengl.c.a.b.a.f(regions.get(k).getFile() + " (" + w + "x" + h
                        + ") does not fit in a " + width + "x" + height + " atlas");
            }
            area += (long) w * h;
        }
        if (area > (long) width * height) {
            throw new org.andengine.opengl.c.a.b.a.f("the images (" + area + " pixels) do not fit in a " + width + "x"
                    + height + " atlas");
        }
    }

    /** Loads the atlas: nothing is drawn, so there is nothing to upload. */
    public void f() {
    }

    /** Removes all regions from the atlas. */
    public void l() {
        regions.clear();
        imageSizes.clear();
    }

    /** The files (as passed to the region factory, without its base path) of the regions added to this atlas, in order. */
    public java.util.List<String> getFiles() {
        java.util.List<String> files = new java.util.ArrayList<String>();
        for (org.andengine.opengl.c.c.b region : regions) {
            files.add(region.getFile());
        }
        return files;
    }
}
