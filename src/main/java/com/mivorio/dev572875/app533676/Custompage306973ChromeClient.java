/*
 * Mirrors the web view's load progress on this page's loading indicator.
 */
package com.mivorio.dev572875.app533676;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Shows the page's loading indicator while its content loads. */
class Custompage306973ChromeClient extends WebChromeClient {
  private final Custompage306973 page;

  Custompage306973ChromeClient(Custompage306973 page) {
    this.page = page;
  }

  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    // The state is kept on the page as well as shown. For example, 30 shows the indicator and 100
    // hides it.
    page.progressVisible = newProgress < 100;
    if (page.progressVisible)
      page.showProgress();
    else
      page.hideProgress();
  }
}
