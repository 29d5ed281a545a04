// Stand-in for the mobile ads SDK's ad sizes: only the banner size.
package com.google.android.gms.ads;

public final class d {
  public static final d a = new d(320, 50);

  public final int width;
  public final int height;

  private d(int width, int height) {
    this.width = width;
    this.height = height;
  }
}
