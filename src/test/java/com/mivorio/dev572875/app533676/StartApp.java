/*
 * Starts the launcher's activity under Robolectric as a device launcher would. It then prints the
 * started class, the URL its web view loaded, each navigation entry with the selected one marked,
 * and each menu title. It reports only and asserts nothing.
 */
package com.mivorio.dev572875.app533676;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.ActionMenuView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as the launcher does, with Robolectric as its host, and prints what the screen holds. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

  @Test
  public void start() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    // The class comes from the manifest's launcher entry, so the run follows whatever page the
    // manifest names.
    Class<? extends Activity> page = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(page, launch).setup().get();
    // Idling makes sure what setup posted to the main thread has run before anything is printed.
    shadowOf(Looper.getMainLooper()).idle();

    System.out.println("Started " + launch.getComponent().getShortClassName());
    System.out.println("Page loaded: " + shadowOf((WebView) activity.findViewById(R.id.webView1)).getLastLoadedUrl());
    // The first Spinner in the window's view tree is taken as the bar's navigation list.
    Spinner navigation = PagesTest.find(activity, Spinner.class);
    for (int i = 0; i < navigation.getCount(); i++)
      System.out.println("Navigation: " + navigation.getItemAtPosition(i) + (i == navigation.getSelectedItemPosition() ? " (selected)" : ""));
    // The menu is read through the first ActionMenuView found in the window.
    Menu menu = PagesTest.find(activity, ActionMenuView.class).getMenu();
    for (int i = 0; i < menu.size(); i++)
      System.out.println("Menu: " + menu.getItem(i).getTitle());
  }
}
