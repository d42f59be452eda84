/*
 * Robolectric tests that drive the app's four pages from outside. They cover the content each web
 * view loads, restoring after recreation, refresh, Back, the progress indicator, bar navigation,
 * link and download hand-off, the About box and the usage session. start and web are the shared
 * helpers, and views, find and showsProgressBar walk the window's view tree. Static counters in
 * ActivityHelper and SessionTracker carry over between tests, so the session test resets them
 * first.
 */
package com.mivorio.dev572875.app533676;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {
  /**
   * Root of the packaged assets; each page's content sits in a folder named after the page's
   * class.
   */
  private static final String ASSETS = "file:///android_asset/";

  private static <T extends Activity> T start(Class<T> page, Intent intent) {
    // setup runs create, start, postCreate, resume and visible. Idling the main looper then runs
    // what those steps posted before the test checks anything.
    T activity = Robolectric.buildActivity(page, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  private static ShadowWebView web(Activity page) {
    // Every page keeps its web view under the id webView1.
    return shadowOf((WebView) page.findViewById(R.id.webView1));
  }

  @Test
  public void launcherStartsTheFirstPageAndEachPageLoadsItsContent() {
    Application app = RuntimeEnvironment.getApplication();
    // The launch intent comes from the manifest's launcher entry.
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    assertEquals(Custompage306971.class.getName(), launch.getComponent().getClassName());
    for (Class<? extends Activity> page : List.of(Custompage306971.class, Custompage306972.class,
        Custompage306973.class, Custompage306976.class))
      assertEquals(ASSETS + page.getSimpleName() + "/index.html", web(start(page, null)).getLastLoadedUrl());
  }

  @Test
  public void navigationPageExtraLoadsThatFileAndAnEmptyOneFallsBack() {
    String extra = "com.mivorio.dev572875.app533676.NAVIGATION_PAGE";
    // The extra's value is appended to the page's asset folder, so "/index.html" gives ASSETS +
    // "Custompage306972/index.html". An empty value falls back to the same default file.
    Intent intent = new Intent().putExtra(extra, "/index.html");
    assertEquals(ASSETS + "Custompage306972/index.html", web(start(Custompage306972.class, intent)).getLastLoadedUrl());
    intent.putExtra(extra, "");
    assertEquals(ASSETS + "Custompage306973/index.html", web(start(Custompage306973.class, intent)).getLastLoadedUrl());
  }

  @Test
  public void recreatedPageRestoresItsWebViewInsteadOfLoading() {
    ActivityController<Custompage306971> controller = Robolectric.buildActivity(Custompage306971.class).setup();
    // A history entry other than index.html is pushed so that, after recreate, a last URL of
    // other.html shows the web view was restored from saved state rather than loaded fresh.
    web(controller.get()).pushEntryToHistory(ASSETS + "Custompage306971/other.html");
    Bundle saved = new Bundle();
    controller.saveInstanceState(saved);
    // Without a saved view hierarchy there would be nothing to restore, and the check after
    // recreate would prove nothing.
    assertNotNull(saved.getBundle("android:viewHierarchyState"));
    controller.recreate();
    assertEquals(ASSETS + "Custompage306971/other.html", web(controller.get()).getLastLoadedUrl());
  }

  @Test
  public void refreshReloadsThePage() {
    Custompage306973 page = start(Custompage306973.class, null);
    // true means the page consumed the refresh item.
    assertTrue(shadowOf(page).clickMenuItem(R.id.refresh));
    assertEquals(1, web(page).getReloadInvocations());
  }

  @Test
  public void backStepsThroughHistoryThenClosesThePage() {
    Custompage306976 page = start(Custompage306976.class, null);
    web(page).pushEntryToHistory(ASSETS + "Custompage306976/a.html");
    web(page).pushEntryToHistory(ASSETS + "Custompage306976/b.html");
    // With a.html and b.html in history, the first Back steps back once and the page stays open.
    pressBack(page);
    assertEquals(1, web(page).getGoBackInvocations());
    assertFalse(page.isFinishing());
    // After that step nothing earlier remains, so Back finishes the page and the goBack count
    // stays at 1.
    pressBack(page);
    assertEquals(1, web(page).getGoBackInvocations());
    assertTrue(page.isFinishing());
  }

  private static void pressBack(Activity page) {
    // A full press needs both events, because the Activity acts on Back only when the up event
    // follows the down.
    page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
  }

  @Test
  public void refreshItemShowsProgressWhileLoadingEvenFromBeforeTheMenu() {
    // The page is only created here, so its menu does not exist yet when progress 30 arrives; the
    // indicator must still show once the page becomes visible.
    ActivityController<Custompage306971> controller = Robolectric.buildActivity(Custompage306971.class).create();
    Custompage306971 page = controller.get();
    WebView webView = (WebView) page.findViewById(R.id.webView1);
    shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 30);
    controller.start().postCreate(null).resume().visible();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(showsProgressBar(page.getWindow().getDecorView()));
    shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
    // Progress 100 must hide the indicator again.
    assertFalse(showsProgressBar(page.getWindow().getDecorView()));
  }

  /** A view and all below it, as the screen holds them. */
  static List<View> views(View view) {
    // Depth first, with each parent before its children.
    List<View> all = new ArrayList<>();
    all.add(view);
    if (view instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
        all.addAll(views(((ViewGroup) view).getChildAt(i)));
    return all;
  }

  static <T> T find(Activity page, Class<T> type) {
    for (View view : views(page.getWindow().getDecorView()))
      if (type.isInstance(view))
        return type.cast(view);
    // null when no view of that type is in the window.
    return null;
  }

  private static boolean showsProgressBar(View decor) {
    for (View view : views(decor))
      if (view instanceof ProgressBar && view.isShown())
        return true;
    return false;
  }

  @Test
  public void choosingAnotherPageInTheBarOpensItInPlace() {
    Custompage306972 page = start(Custompage306972.class, null);
    // The second page is the second entry, so its index is 1.
    assertEquals(1, page.getSupportActionBar().getSelectedNavigationIndex());
    assertEquals("Page 3", find(page, Spinner.class).getAdapter().getItem(2).toString());
    // The selection reported at setup equals current, so nothing was opened.
    assertNull(shadowOf(page).getNextStartedActivity());
    assertFalse(page.isFinishing());
    // Choosing entry 2 opens the third page and finishes this one in its place.
    page.getSupportActionBar().setSelectedNavigationItem(2);
    assertEquals(Custompage306973.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    assertTrue(page.isFinishing());
  }

  @Test
  public void otherSchemesGoToTheirAppAndWebLinksStay() {
    Custompage306971 page = start(Custompage306971.class, null);
    WebView webView = (WebView) page.findViewById(R.id.webView1);
    // true means the link left the web view as an intent.
    assertTrue(web(page).getWebViewClient().shouldOverrideUrlLoading(webView, "mailto:someone@example.com"));
    Intent mail = shadowOf(page).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, mail.getAction());
    assertEquals("mailto:someone@example.com", mail.getDataString());
    assertFalse(web(page).getWebViewClient().shouldOverrideUrlLoading(webView, "http://example.com/"));
    // An http link stays in the page, so no activity is started.
    assertNull(shadowOf(page).getNextStartedActivity());
  }

  @Test
  public void downloadIsHandedToTheSystem() {
    Custompage306972 page = start(Custompage306972.class, null);
    web(page).getDownloadListener().onDownloadStart("http://example.com/a.pdf", "agent", "", "application/pdf", 10);
    Intent download = shadowOf(page).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, download.getAction());
    assertEquals("http://example.com/a.pdf", download.getDataString());
    assertEquals("application/pdf", download.getType());
  }

  @Test
  public void linksAndDownloadsNoAppHandlesLeaveThePageAsItWas() {
    Custompage306973 page = start(Custompage306973.class, null);
    // With activity checking on, startActivity throws ActivityNotFoundException when nothing
    // resolves the intent, so both catch branches run.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    WebView webView = (WebView) page.findViewById(R.id.webView1);
    assertTrue(web(page).getWebViewClient().shouldOverrideUrlLoading(webView, "market://details?id=x"));
    web(page).getDownloadListener().onDownloadStart("http://example.com/a.bin", "agent", "", "application/x-none", 1);
    assertFalse(page.isFinishing());
  }

  @Test
  public void aboutShowsNameAndVersionAndOpensByItselfOnFirstRunOnly() {
    Custompage306971 first = start(Custompage306971.class, null);
    // On first run the first page opens the About box by itself.
    AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(shown.isShowing());
    assertEquals("Custom Pages 1.0", shadowOf(shown).getMessage().toString());
    shown.dismiss();
    start(Custompage306972.class, null);
    // The second page adds no new dialog, because the first-run flag is already set.
    assertTrue(ShadowAlertDialog.getLatestAlertDialog() == shown);
    // The About menu item opens the box again on demand.
    assertTrue(shadowOf(first).clickMenuItem(R.id.about));
    assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    assertEquals("Custom Pages", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
  }

  @Test
  public void oneUsageSessionSpansAPageSwitchAndEndsWithTheLastPage() {
    // Pages of earlier tests were never stopped: close the session they left open.
    ActivityHelper.startedActivities = 0;
    // With the count at zero, stop closes any session left open; clearing the log then makes the
    // counts start fresh.
    SessionTracker.stop(RuntimeEnvironment.getApplication());
    ShadowLog.clear();
    ActivityController<Custompage306971> first = Robolectric.buildActivity(Custompage306971.class).setup();
    ActivityController<Custompage306972> second = Robolectric.buildActivity(Custompage306972.class).setup();
    // The second page started before the first stopped, so the count never reached zero and the
    // session stays open.
    first.pause().stop().destroy();
    assertEquals(1, countLogged("session started"));
    assertEquals(0, countLogged("session ended"));
    second.pause().stop();
    // The last started page stopping brings the count to zero and ends the session.
    assertEquals(1, countLogged("session ended"));
  }

  private static long countLogged(String text) {
    // Counts log messages under the tracker's tag that contain the given text.
    return ShadowLog.getLogsForTag(SessionTracker.TAG).stream().filter(item -> item.msg.contains(text)).count();
  }
}
