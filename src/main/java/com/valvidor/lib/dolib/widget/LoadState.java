package com.valvidor.lib.dolib.widget;

/**
 * Represents current recipe loading state
 */
public enum LoadState {
  /**
   * NONE is the state WidgetStateRunnable redraws a widget with.
   */
  LOADING, SUCCESS, NONE
}
