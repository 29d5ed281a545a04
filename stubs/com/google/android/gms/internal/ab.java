// Stand-in for an internal type of the mobile ads SDK: only what ll.java needs to compile.
package com.google.android.gms.internal;

/** An ad size: e is set for a size that needs no view, g and d are width and height. */
public final class ab {
  public boolean e;
  public int g;
  public int d;
}
