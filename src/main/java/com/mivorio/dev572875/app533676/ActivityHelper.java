/*
 * Counts the app's started pages: every page's start and stop hooks move startedActivities, which
 * SessionTracker.stop reads to tell when the last page has stopped. The other hooks do nothing.
 */
package com.mivorio.dev572875.app533676;

import android.app.Activity;
import android.widget.LinearLayout;

/** Lifecycle hooks that every page calls. */
public class ActivityHelper {

  /** How many of the app's pages are started; SessionTracker reads it. */
  static int startedActivities = 0;

  static void onActivityStarted(Activity activity) {
    // Every start must be matched by one stop; a missed stop leaves the count above zero, and the
    // session then never ends.
    startedActivities++;
  }

  static void onActivityStopped(Activity activity) {
    startedActivities--;
  }

  static void setupLayout(Activity activity, LinearLayout layout, LayoutMode mode) {
    // LayoutMode.NONE, the only mode, leaves the layout as it is.
  }

  static void onActivityResumed(Activity activity) {
    // Nothing in this app follows a page's resume.
  }

  static void onActivityPaused(Activity activity) {
    // Nothing in this app follows a page's pause.
  }

  static void onActivityDestroyed(Activity activity) {
    // A page holds nothing app-wide to release.
  }

  static void onBackPressed(Activity activity) {
    // The page itself handles Back.
  }
}
