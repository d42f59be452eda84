/*
 * Reuses the first page's download handling unchanged, typed to take this page.
 */
package com.mivorio.dev572875.app533676;

/** Hands the page's downloads to the system as the first page's are handed. */
class Custompage306973DownloadListener extends Custompage306971DownloadListener {

  Custompage306973DownloadListener(Custompage306973 page) {
    super(page);
  }
}
