package com.mivorio.dev572875.app533676;

/** How ActivityHelper.setupLayout changes a page's layout. */
public enum LayoutMode {
  /** The layout stays as the page made it. */
  NONE
}
