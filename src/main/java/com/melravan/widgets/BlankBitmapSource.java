/*
 * Bitmap source that produces a 256x128 image in which every pixel is Color.TRANSPARENT. a()
 * builds it in the requested config from the inherited c by d size.
 */
package com.melravan.widgets;

import android.graphics.Bitmap;
import android.graphics.Color;

public final class BlankBitmapSource extends org.andengine.opengl.c.a.c.a implements org.andengine.opengl.c.a.a.a.c {
  public BlankBitmapSource() {
    this((byte) 0);
  }

  private BlankBitmapSource(byte color) {
    super(256, 128);
  }

  @Override
  public final Bitmap a(Bitmap.Config pBitmapConfig) {
    int[] pixels = new int[c * d];
    // The row-major index row * c + col sets every pixel exactly once.
    for (int row = 0; row < d; row++) {
      for (int col = 0; col < c; col++) {
        pixels[row * c + col] = Color.TRANSPARENT;
      }   
    }
    return Bitmap.createBitmap(pixels, c, d, pBitmapConfig);
  }

  @Override
  public final String toString()  {
    return this.getClass().getSimpleName() + "(" + c + " x " + d + ")";
  }
}
