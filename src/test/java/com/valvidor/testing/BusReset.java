package com.valvidor.testing;

import com.squareup.otto.Bus;
import com.valvidor.lib.events.BusProvider;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Robolectric never destroys the activities a test launched, so they stay on the process-wide bus
 * for the next tests of the sandbox. Dropping the subscribers before and after a test keeps bus
 * events to that test's own screens.
 */
public final class BusReset {

	private BusReset() {
	}

	@SuppressWarnings("unchecked")
	public static void dropSubscribers() throws Exception {
		Field subscribers = Bus.class.getDeclaredField("subscribers");
		subscribers.setAccessible(true);
		((List<Object>) subscribers.get(BusProvider.getInstance())).clear();
	}
}
