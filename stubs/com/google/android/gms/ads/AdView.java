// Stand-in for the mobile ads SDK's banner view: an empty view that keeps what it is given and
// never loads or shows an ad (no network).
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public final class AdView extends View {
  public String unitId;
  public d size;
  public b_2 lastRequest;

  public AdView(Context context) {
    super(context);
  }

  public void a(String unitId) {
    this.unitId = unitId;
  }

  public void a(d size) {
    this.size = size;
  }

  public void a(b_2 request) {
    this.lastRequest = request;
  }

  /** Destroy. */
  public void a() {
    lastRequest = null;
  }

  /** Pause. */
  public void b() {
  }

  /** Resume. */
  public void c() {
  }
}
