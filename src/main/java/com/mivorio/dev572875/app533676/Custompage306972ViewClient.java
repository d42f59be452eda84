/*
 * Reuses the first page's link handling unchanged, typed to take this page.
 */
package com.mivorio.dev572875.app533676;

/** Handles the page's links as the first page's are handled. */
class Custompage306972ViewClient extends Custompage306971ViewClient {

  Custompage306972ViewClient(Custompage306972 page) {
    super(page);
  }
}
