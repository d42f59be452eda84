/*
 * Decides for each link whether the web view loads it. http, https and file links stay in the
 * page; any other scheme becomes an ACTION_VIEW intent for the app that claims it.
 */
package com.mivorio.dev572875.app533676;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Keeps web and file links in the page and hands links of other schemes to the app for them. */
class Custompage306971ViewClient extends WebViewClient {
  private final Activity page;

  Custompage306971ViewClient(Activity page) {
    this.page = page;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    Uri uri = Uri.parse(url);
    String scheme = uri.getScheme();
    // Returning false lets the web view load the URL itself. A URL without a scheme gives null
    // here and goes to an app.
    if ("http".equals(scheme) || "https".equals(scheme) || "file".equals(scheme))
      return false;
    try {
      page.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    } catch (ActivityNotFoundException e) {
      // No app handles the link: the page stays as it was.
    }
    // True even when no app took the link, so the web view never tries to load a scheme it cannot
    // show.
    return true;
  }
}
