/*
 * Keeps one static PromoBanner reference, which clearCachedBanner sets back to null.
 */
package com.valvidor.lib.database;

import com.valvidor.lib.object.PromoBanner;

/**
 * Holds a cached promotion banner.
 */
public final class PromoBannerCache {
  private static PromoBanner cachedBanner = null;

  public static void clearCachedBanner() {
    cachedBanner = null;
  }
}
