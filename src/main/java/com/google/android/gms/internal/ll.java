/*
 * Gathers the objects tied to one unit id. The constructor builds a ViewSwitcher only when size.e
 * is false, sizing it to size.g by size.d, then stores the size, unit id, context and config and
 * wraps kr.a(config.b, context) in a kz. The other public fields start unset or null and are
 * assigned by callers.
 */
package com.google.android.gms.internal;

import android.content.Context;
import android.view.View;
import android.widget.ViewSwitcher;

import java.util.HashSet;

public final class ll {
  public final ViewSwitcher a;
  public final String b;
  public final Context c;
  public final kz d;
  public final db e;
  public d f;
  public dv g;
  public ab h;
  public do_ i;
  public dp j;
  public m k;
  public dt l = null;
  private HashSet m = null;
  
  public ll(Context context, ab size, String unitId, db config) {
    if (size.e) {
      // With size.e true the switcher field stays null, so code reading it must check for that
      // case.
      a = null;
    } else {
      a = new ViewSwitcher(context);
      a.setMinimumWidth(size.g);
      a.setMinimumHeight(size.d);
      // The switcher keeps its minimum size in the layout but shows nothing yet.
      a.setVisibility(View.INVISIBLE);
    } 
    this.h = size;
    this.b = unitId;
    this.c = context;
    this.d = new kz(kr.a(config.b, context));
    this.e = config;
  }
  
  /**
   * Returns null until a(HashSet) has stored a set.
   */
  public final HashSet a() {
    return this.m;
  }
  
  public final void a(HashSet set) {
    this.m = set;
  }
}
