/*
 * Drives the app from a script. Each step acts on the front activity, or on its dialog if one is
 * showing. settle() then runs the main looper and mirrors the activity starts and finishes the app
 * asked for onto a stack of controllers. print() dumps the visible views and, for the game
 * surface, each scene in its chain with its shown sprites. front() always reads the top of the
 * stack, so every step after an activity switch targets the newest activity. The run ends early
 * once the last activity has finished.
 */
package com.melravan.jewelquest2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app at MainActivity with Robolectric as the Android host and follows the steps in
 * -Dsteps (comma-separated: "tap X Y", "back", "wait S"), printing the screen after each. Not part
 * of the default test run; see README.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
  /**
   * The top controller is the activity in front. Those beneath it were paused and stopped when
   * something was pushed over them, and they are restarted when it pops.
   */
  private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

  @Test
  public void run() {
    stack.push(Robolectric.buildActivity(MainActivity.class).setup());
    // Runs the work the first launch posted, so the first print shows a settled screen.
    shadowOf(Looper.getMainLooper()).idle();
    print("start");
    // An unset property yields one empty step. Its first word "" matches no case, so it is skipped
    // by the continue below.
    for (String step : System.getProperty("steps", "").split(",")) {
      String[] word = step.trim().split("\\s+");
      if (word[0].equals("tap")) {
        tap(Float.parseFloat(word[1]), Float.parseFloat(word[2]));
      } else if (word[0].equals("back")) {
        // A back press is a down and an up on the front activity, as a real key would send.
        front().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        front().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
      } else if (word[0].equals("wait")) {
        // Advances the main looper's clock by S seconds and runs whatever falls due; for example,
        // "wait 1.5" idles for 1500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (Double.parseDouble(word[1]) * 1000)));
      } else {
        // Unknown steps are skipped with no settle and no print.
        continue;
      }
      if (!settle()) {
        System.out.println("== " + step.trim() + ": the app has finished");
        return;
      }
      print(step.trim());
    }
  }

  private Activity front() {
    return stack.peek().get();
  }

  private void tap(float x, float y) {
    Dialog dialog = ShadowDialog.getLatestDialog();
    // A showing dialog sits over the activity, so taps go to its window; otherwise they go to the
    // front activity's window.
    View window = dialog != null && dialog.isShowing()
        ? dialog.getWindow().getDecorView() : front().getWindow().getDecorView();
    long now = SystemClock.uptimeMillis();
    // The down and the up share one timestamp and point, which makes a tap. Each event is recycled
    // after it is dispatched.
    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
      MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
      window.dispatchTouchEvent(event);
      event.recycle();
    }
  }

  /** Runs what is due, then starts and finishes activities as the app asked; false once none is left. */
  private boolean settle() {
    shadowOf(Looper.getMainLooper()).idle();
    Intent started;
    // getNextStartedActivity takes the front activity's started intents one at a time. Implicit
    // ones, such as a share chooser, have no component, so they are only printed.
    while ((started = shadowOf(front()).getNextStartedActivity()) != null) {
      if (started.getComponent() == null) {
        System.out.println("  intent: " + started + " " + started.getExtras());
        continue;
      }
      try {
        Class<? extends Activity> type =
            Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
        // The current top is paused and stopped before the started activity is set up over it.
        stack.peek().pause().stop();
        stack.push(Robolectric.buildActivity(type, started).setup());
      } catch (ClassNotFoundException e) {
        throw new IllegalStateException(e);
      }
      // Runs the new activity's posted work. Any activity it starts is then read on the next pass,
      // because front() is now the new top.
      shadowOf(Looper.getMainLooper()).idle();
    }
    // Each finishing top is destroyed and popped, and the one beneath is restarted and resumed.
    // This repeats while the new front is also finishing.
    while (front().isFinishing()) {
      stack.pop().pause().stop().destroy();
      if (stack.isEmpty()) {
        return false;
      }
      stack.peek().restart().resume();
      shadowOf(Looper.getMainLooper()).idle();
    }
    return true;
  }

  private void print(String step) {
    Activity activity = front();
    System.out.println("== " + step + ": " + activity.getClass().getSimpleName());
    printViews(activity.getWindow().getDecorView(), "  ");
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing()) {
      System.out.println("  dialog " + dialog.getClass().getSimpleName());
      printViews(dialog.getWindow().getDecorView(), "    ");
    }
  }

  private void printViews(View view, String indent) {
    // Skips hidden views and their whole subtree.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    int[] at = new int[2];
    view.getLocationOnScreen(at);
    String where = " at " + at[0] + "," + at[1] + " size " + view.getWidth() + "x" + view.getHeight();
    // A TextView with text prints its text. The game surface prints its scene chain. Other
    // non-group views with an id print the id's entry name. Groups print nothing themselves and
    // are only walked.
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println(indent + view.getClass().getSimpleName() + " \"" + ((TextView) view).getText() + "\"" + where);
    } else if (view instanceof org.andengine.opengl.view.RenderSurfaceView) {
      System.out.println(indent + "RenderSurfaceView" + where);
      // Casts the view's context to the game activity and takes the current scene through aq.
      org.andengine.c.c.e scene = ((org.andengine.ui.activity.BaseGameActivity) view.getContext()).aq.getScene();
      // Follows child scenes down from the main one, such as an overlay scene opened over play.
      for (org.andengine.c.c.e s = scene; s != null; s = s.getChildScene()) {
        System.out.println(indent + "  " + (s == scene ? "scene " : "child scene ") + s.getClass().getName());
        printSprites(s, indent + "    ");
      }
    } else if (view.getId() != View.NO_ID && !(view instanceof ViewGroup)) {
      System.out.println(indent + view.getClass().getSimpleName() + " "
          + view.getResources().getResourceEntryName(view.getId()) + where);
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        printViews(((ViewGroup) view).getChildAt(i), indent);
      }
    }
  }

  private void printSprites(org.andengine.c.a_2 entity, String indent) {
    for (org.andengine.c.a_2 child : entity.getChildren()) {
      // A child whose c_() is false is skipped, together with everything under it.
      if (!child.c_()) {
        continue;
      }
      if (child instanceof org.andengine.c.e.e) {
        // Only sprites are printed. Those that are also org.andengine.c.e.a_2 add K() as their
        // tile. Position d_(),o() and size n()xz() are cut to whole numbers.
        String tile = child instanceof org.andengine.c.e.a_2 ? " tile " + ((org.andengine.c.e.a_2) child).K() : "";
        System.out.println(indent + child.getClass().getSimpleName() + " at " + (int) child.d_() + ","
            + (int) child.o() + " size " + (int) child.n() + "x" + (int) child.z() + tile);
      }
      // Recurses into every shown child, sprite or not, so sprites inside plain entities still
      // print.
      printSprites(child, indent);
    }
  }
}
