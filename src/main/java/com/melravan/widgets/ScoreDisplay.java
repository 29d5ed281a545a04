/*
 * Draws a non-negative integer as a row of equal-width digit sprites, one per slot. setValue hides
 * the leading slots a number does not need, sets each remaining slot to its digit and lays out the
 * visible run. attach adds the sprites to the scene's child 3, and detach removes them.
 */
package com.melravan.widgets;

import org.andengine.c.e.a_2;
import org.andengine.ui.activity.BaseGameActivity;

public final class ScoreDisplay {
  private float width;
  private float height;
  private float offsetX;
  private float offsetY;
  private float digitWidth;
  private int digitCount;
  private a_2[] digits;
  private boolean centered;
  private org.andengine.c.c.e scene;
  private int value;

  public ScoreDisplay(int digitCount, float width, float height, org.andengine.opengl.c.c.e texture, org.andengine.c.c.e scene, BaseGameActivity activity) {
    this.digitCount = digitCount;
    this.width = width;
    this.height = height;
    this.scene = scene;
    offsetX = 0;
    offsetY = 0;
    // Each slot gets an equal share of the width; for example, 120 over 4 digits gives 30 per
    // digit.
    digitWidth = width / digitCount;

    digits = new a_2[digitCount];
    for (int i = 0; i < digits.length; i++) {
      digits[i] = new a_2(digitWidth, height, texture.k(), activity.o());
    }
    centered = true;
    // Starts out showing a single 0, laid out before any position has been set.
    setValue(0);
  }


  /**
   * Counts leading slots whose c_() is false, which setValue always puts first, and shifts the
   * visible digits to start at the offset. When centered, it adds half the blank width: with 4
   * slots of 30 showing 57, the blank count is 2, the start is offsetX + 30, and the digits land
   * at +30 and +60.
   */
  private void layoutDigits() {
    if (centered) {
      int blankCount = 0;
      for (int i = 0; i < digits.length; i++) {
        if (!digits[i].c_()) {
          blankCount++;
        } else {
          break;
        }
      }
      float startX = blankCount * digitWidth / 2 + offsetX;
      for (int i = blankCount; i < digitCount; i++) {
        digits[i].a_(startX + (i-blankCount) * digitWidth, offsetY);
      }

    } else {
      int blankCount = 0;
      for (int i = 0; i < digits.length; i++) {
        if (!digits[i].c_()) {
          blankCount++;
        } else {
          break;
        }
      }
      for (int i = blankCount; i < digits.length; i++) {
        digits[i].a_(offsetX + (i-blankCount) * digitWidth, offsetY);
      }
    }
  }

  public final void attach() {
    for (int i = 0; i < digits.length; i++) {
      scene.c(3).b(digits[i]);
    }
  }

  public final void setPosition(float x, float y) {
    offsetX = x;
    offsetY = y;
    layoutDigits();
  }

  /**
   * Values below 0, or with more digits than there are slots, become 0; for example, with 3 slots
   * the value 1000 shows 0.
   */
  public final void setValue(int value) {
    this.value = value;
    if (this.value < 0 || this.value >= Math.pow(10, digitCount)) {
      this.value = 0;
    }
    String strValue = String.valueOf(this.value);
    int strLen = strValue.length();

    // For 57 in 4 slots, slots 0 and 1 are hidden, slot 2 gets 5 and slot 3 gets 7.
    for (int i = 0; i < digitCount - strLen; i++) {
      digits[i].c(false);
    }

    int n = 0;
    for (int i = (digitCount - strLen); i < digitCount; i++) {
      digits[i].c(true);
      // Each character of the decimal string becomes the tile index passed to e() for its slot.
      int digit = Integer.parseInt(strValue.substring(n, n + 1));
      digits[i].e(digit);
      n++;
    }
    layoutDigits();
  }

  public final void detach() {
    for (int i = 0; i < digits.length; i++) {
      scene.b(digits[i]);
    }
  }
  public final int getValue() {
    return value;
  }

}
