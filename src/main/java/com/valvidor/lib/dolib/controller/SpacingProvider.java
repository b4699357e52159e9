/*
 * Gives the spacing for a list row at a position, for SpacingItemDecoration.
 */
package com.valvidor.lib.dolib.controller;

import android.content.res.Resources;

public interface SpacingProvider {
  int getSpacing(Resources res, int position);
}
