package com.valvidor.lib;

/**
 * Outcome carried by SyncFinishedEvent.
 */
public enum SyncResult {
	SUCCESS,
	FAILED,
	CHANNEL_ICON_CACHE_MISSING
}
