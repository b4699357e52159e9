package com.valvidor.lib.events;

import com.squareup.otto.Bus;

/**
 * The app's one event bus.
 */
public final class BusProvider {

	private static final Bus bus = new Bus();

	private BusProvider() {
	}

	public static Bus getInstance() {
		return bus;
	}
}
