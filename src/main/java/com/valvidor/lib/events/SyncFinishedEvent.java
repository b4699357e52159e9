package com.valvidor.lib.events;

import com.valvidor.lib.SyncResult;

/**
 * Posted on the main thread when a sync with the backend has ended.
 */
public class SyncFinishedEvent {
	private final SyncResult result;

	public SyncFinishedEvent(SyncResult result) {
		this.result = result;
	}

	public SyncResult getResult() {
		return result;
	}
}
