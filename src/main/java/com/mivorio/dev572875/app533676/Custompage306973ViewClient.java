/*
 * Reuses the first page's link handling unchanged, typed to take this page.
 */
package com.mivorio.dev572875.app533676;

/** Handles the page's links as the first page's are handled. */
class Custompage306973ViewClient extends Custompage306971ViewClient {

  Custompage306973ViewClient(Custompage306973 page) {
    super(page);
  }
}
