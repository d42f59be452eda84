/*
 * Builds a page's navigation list from a string-array resource looked up by name. Each array entry
 * is an activity class name; its label comes from that activity's manifest entry. The entry that
 * names the asking page's own class becomes current, and ActionBarHelper.setupActionBar then shows
 * the labels and opens the activity at a chosen position.
 */
package com.mivorio.dev572875.app533676;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Gives the app's navigation lists: each is a string-array resource naming the pages' activities
 * in order, and each entry shows its activity's manifest label.
 */
public class ListProvider {

  /** A navigation list as one page shows it, that page's own entry the current one. */
  static class NavigationList {
    final Activity page;
    final String[] activities;
    final CharSequence[] labels;
    /**
     * -1 until get finds the page's own class among the names, and it stays -1 if the page is not
     * listed.
     */
    int current = -1;

    NavigationList(Activity page, String[] activities) {
      this.page = page;
      this.activities = activities;
      labels = new CharSequence[activities.length];
    }
  }

  NavigationList get(Activity page, String name) {
    // getIdentifier gives 0 for a name with no such array, and getStringArray then throws.
    int id = page.getResources().getIdentifier(name, "array", page.getPackageName());
    NavigationList list = new NavigationList(page, page.getResources().getStringArray(id));
    PackageManager packageManager = page.getPackageManager();
    for (int i = 0; i < list.activities.length; i++) {
      Intent intent = new Intent().setClassName(page, list.activities[i]);
      // Every name must resolve to an activity in the manifest. A page whose class is the second
      // name gets current 1, as the second page's test expects.
      list.labels[i] = intent.resolveActivityInfo(packageManager, 0).loadLabel(packageManager);
      if (list.activities[i].equals(page.getClass().getName()))
        list.current = i;
    }
    return list;
  }
}
