// Stand-in for the mobile ads SDK's interstitial: keeps its unit id and requests, never has an
// ad loaded, so nothing is ever shown (no network).
package com.google.android.gms.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class e {
  public String unitId;
  public final List<b_2> requests = new ArrayList<b_2>();

  public e(Context context) {
  }

  public void a(String unitId) {
    this.unitId = unitId;
  }

  public void a(b_2 request) {
    requests.add(request);
  }

  /** Is loaded: no ad is ever served here. */
  public boolean a() {
    return false;
  }

  /** Show: never reached while a() is false. */
  public void b() {
  }
}
