package com.valvidor.lib.database;

/**
 * Options for sorting by date.
 */
public enum SortOrder {
  /**
   * ANY means no direction. buildRecipeQuery throws on it, while getAllSorted treats it as no
   * ORDER BY.
   */
  ASC, DESC, ANY
}
