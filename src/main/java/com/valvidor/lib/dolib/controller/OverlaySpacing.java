/*
 * Supplies the top spacing for each list row: the first row gets do_overlay_spacing_top_first and
 * every other row do_overlay_spacing_top, both read as pixel sizes.
 */
package com.valvidor.lib.dolib.controller;

import android.content.res.Resources;

import com.valvidor.lib.dolib.DimenRes;

class OverlaySpacing implements SpacingProvider {
  final RecipeOverlay overlay;

  OverlaySpacing(RecipeOverlay overlay) {
    this.overlay = overlay;
  }

  @Override
  public int getSpacing(Resources res, int position) {
    return res.getDimensionPixelSize(position == 0
            ? DimenRes.do_overlay_spacing_top_first
            : DimenRes.do_overlay_spacing_top);
  }
}
