/*
 * Builds the About box in two steps. createDialog makes an alert titled with the app name and an
 * empty message; prepareDialog then replaces that message with the label and version from the
 * package manager, so it needs a dialog made by createDialog.
 */
package com.mivorio.dev572875.app533676;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** The app's About box, dialog 0 of every page. */
public class DialogHelper {

  static Dialog createDialog(Activity activity) {
    return new AlertDialog.Builder(activity)
        .setTitle(R.string.app_name)
        .setMessage("")
        .setPositiveButton(android.R.string.ok, null)
        .create();
  }

  /** Fills in the app's name and version from the manifest. */
  static void prepareDialog(Dialog dialog) {
    PackageManager packageManager = dialog.getContext().getPackageManager();
    PackageInfo info;
    try {
      info = packageManager.getPackageInfo(dialog.getContext().getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      // The lookup is for the app's own package; if it fails, the failure is rethrown unchecked
      // instead of showing a box without a version.
      throw new IllegalStateException(e);
    }
    ((AlertDialog) dialog).setMessage(info.applicationInfo.loadLabel(packageManager) + " " + info.versionName);
  }
}
