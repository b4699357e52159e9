/*
 * Selects tombstoned rows only, live rows only, or both.
 */
package com.valvidor.lib.database;

public enum TombstoneFilter {
  TOMBSTONED, NOT_TOMBSTONED, BOTH
}
