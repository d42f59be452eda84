/*
 * On the app's first run, shows the About box once and records in private preferences that it did.
 */
package com.mivorio.dev572875.app533676;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/** What the app does once, on its first run. */
public class StartupHelper {

  private static final String FIRST_RUN_DONE = "firstRunDone";

  /** On the app's first run, the first page shows the About box. */
  @SuppressWarnings("deprecation")
  static void onActivityCreated(Activity activity) {
    SharedPreferences preferences = activity.getSharedPreferences("startup", Context.MODE_PRIVATE);
    if (preferences.getBoolean(FIRST_RUN_DONE, false))
      return;
    // The flag is committed before the box is shown, so every later page creation finds it set and
    // skips the box.
    preferences.edit().putBoolean(FIRST_RUN_DONE, true).commit();
    activity.showDialog(0);
  }
}
