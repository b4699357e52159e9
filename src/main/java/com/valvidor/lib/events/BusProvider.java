package com.valvidor.lib.events;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The app's one event bus.
 */
public final class BusProvider {

	// Posts come from the main thread: SyncManager hands its events from background work to it.
	private static final Bus bus = new Bus(ThreadEnforcer.MAIN);

	private BusProvider() {
	}

	public static Bus getInstance() {
		return bus;
	}
}
