/*
 * Turns a download that the web view starts into an ACTION_VIEW intent carrying the URL and MIME
 * type, so another app can fetch or open it. If no app can, the download is dropped and nothing
 * else happens.
 */
package com.mivorio.dev572875.app533676;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/** Hands a download that the page starts to the system. */
class Custompage306971DownloadListener implements DownloadListener {
  private final Activity page;

  Custompage306971DownloadListener(Activity page) {
    this.page = page;
  }

  @Override
  public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
      long contentLength) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    // Data and type are set in one call, because setting either one alone clears the other.
    intent.setDataAndType(Uri.parse(url), mimetype);
    try {
      page.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      // Nothing handles the download: the page stays as it was.
    }
  }
}
