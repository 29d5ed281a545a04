/*
 * Runs as a timer callback. It first removes its own timer handler from the scene so it fires
 * once, then reads the CRC of classes.dex inside the installed package archive. It ends the
 * process when that CRC differs from the number in the str_str string resource and the activity's
 * level is 4 or more.
 */
package com.melravan.jewelquest2;

import android.util.Log;

import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.andengine.b.b.b.a;

final class ChecksumVerifier implements a {
  final GameBoard scene;

  ChecksumVerifier(GameBoard board) {
    this.scene = board;
  }

  @Override
  public final void a(org.andengine.b.b.b.b pTimerHandler) {
    this.scene.scene.b(pTimerHandler);
    String archiveName = this.scene.activity.getPackageCodePath();
    Long orig = Long.parseLong(this.scene.activity.getString(R.string.str_str));

    try {
      ZipFile zf = new ZipFile(archiveName);
      ZipEntry classesEntry = zf.getEntry("classes.dex");
      Log.i("verification", "classes.dexcrc=" + classesEntry.getCrc());
      if (classesEntry.getCrc() != orig && this.scene.activity.level >= 4) {
        System.exit(0);
      }
      zf.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
