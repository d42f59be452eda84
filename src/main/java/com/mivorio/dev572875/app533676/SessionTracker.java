/*
 * Logs one usage session across all pages. start opens the session on its first call and logs
 * every screen. stop closes it only once ActivityHelper counts no started page. init should run
 * first so that messages carry the app name.
 */
package com.mivorio.dev572875.app533676;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

/**
 * The app's usage session: it opens when a page starts, records each screen, and closes when no
 * page of the app is started any more. With no analytics service here, it writes to the log.
 */
public class SessionTracker {

  static final String TAG = "SessionTracker";

  private static String appName;
  /**
   * -1 means no session is open; any other value is the elapsedRealtime at which the session
   * opened.
   */
  private static long sessionStart = -1;

  static void init(Context context) {
    if (appName == null)
      appName = context.getString(R.string.app_name);
  }

  static void start(Context context, String screen) {
    if (sessionStart == -1) {
      sessionStart = SystemClock.elapsedRealtime();
      Log.i(TAG, appName + ": session started");
    }
    Log.i(TAG, appName + ": screen " + screen);
  }

  static void stop(Context context) {
    // For example, when page 1 opens page 2, page 2 starts before page 1 stops, so the count is
    // still 1 and the session goes on.
    if (sessionStart == -1 || ActivityHelper.startedActivities > 0)
      return;
    Log.i(TAG, appName + ": session ended after " + (SystemClock.elapsedRealtime() - sessionStart) + " ms");
    sessionStart = -1;
  }
}
