/*
 * Gives every page the same action bar and menu. setupActionBar puts a ListProvider.NavigationList
 * into the bar as list navigation and swaps pages when another entry is chosen. updateActionBar
 * applies the display options that getActionBarStyle reads from resources. updateMenu and
 * handleMenuItem add the shared menu and answer its About item by showing dialog 0, which
 * DialogHelper builds.
 */
package com.mivorio.dev572875.app533676;

import android.app.Activity;
import android.content.Intent;
import android.widget.ArrayAdapter;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/** The action bar and menu that all pages share. */
public class ActionBarHelper {

  /**
   * Puts the bar in list navigation over the pages, the current one selected. Choosing another
   * page opens it in place of the current one.
   */
  static void setupActionBar(ActionBar bar, boolean showTitle, final ListProvider.NavigationList list) {
    // The adapter shows list.labels, whose entries line up index for index with list.activities,
    // so a position chosen in the bar picks the activity name at that same position.
    ArrayAdapter<CharSequence> adapter =
        new ArrayAdapter<CharSequence>(bar.getThemedContext(), R.layout.sherlock_spinner_item, list.labels);
    adapter.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);

    bar.setDisplayShowTitleEnabled(showTitle);
    bar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
    bar.setListNavigationCallbacks(adapter, new ActionBar.OnNavigationListener() {
      @Override
      public boolean onNavigationItemSelected(int position, long id) {
        // The bar reports the selected entry more than once, also at setup: the current page stays.
        if (position == list.current)
          return false;
        // Finishing this page right after starting the next one keeps it off the back stack, so
        // Back does not return to it.
        list.page.startActivity(new Intent().setClassName(list.page, list.activities[position]));
        list.page.finish();
        return true;
      }
    });
    // This makes the bar show this page's own entry; the listener ignores that position, so
    // nothing is opened.
    bar.setSelectedNavigationItem(list.current);
  }

  /** The bar's display options, from the app's resources. */
  static int getActionBarStyle(Activity activity) {
    return activity.getResources().getInteger(R.integer.action_bar_style);
  }

  static void applyStyle(Activity activity, ActionBar bar, int style) {
    updateActionBar(bar, style);
  }

  static void updateActionBar(ActionBar bar, int style) {
    // A page without a bar passes null and is left as it is.
    if (bar != null)
      bar.setDisplayOptions(style);
  }

  /** Adds the app's shared items to a page's menu. */
  static void updateMenu(MenuInflater inflater, Menu menu) {
    inflater.inflate(R.menu.app_menu, menu);
  }

  /** About shows the About box; other items are left to the page. */
  @SuppressWarnings("deprecation")
  static boolean handleMenuItem(Activity activity, MenuItem item) {
    if (item.getItemId() != R.id.about)
      return false;
    // Dialog 0 is the About box that DialogHelper creates and fills.
    activity.showDialog(0);
    return true;
  }
}
