// Stand-in for an internal type of the mobile ads SDK: only what ll.java needs to compile.
package com.google.android.gms.internal;

import android.content.Context;

public final class kr {
  private kr() {
  }

  /** Resolves the client id for this context; the stand-in keeps it as it is. */
  public static String a(String clientId, Context context) {
    return clientId;
  }
}
