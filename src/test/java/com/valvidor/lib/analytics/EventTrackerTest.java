/*
 * Checks that EventTracker queues events, posts them to the backend's metrics endpoint on
 * flushEvents, and keeps a batch when that post fails. setUp clears the static
 * EventTracker.instance so getInstance builds a fresh tracker for each test instead of reusing
 * one, and its queue, from an earlier test.
 */
package com.valvidor.lib.analytics;

import static org.junit.Assert.assertEquals;

import com.valvidor.standin.Backend;
import com.valvidor.testing.Backends;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = Backends.start();
		EventTracker.instance = null;
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	@Test
	public void queuedEventsReachTheBackendOnFlushAndAFailedFlushKeepsTheBatch() throws Exception {
		final EventTracker tracker = EventTracker.getInstance(RuntimeEnvironment.getApplication());
		backend.fail("/api/v2/metrics", 500);
		tracker.trackEvent("app_started");
		tracker.flushEvents();
		// The failed flush leaves the one event in pendingEvents, and the backend has recorded
		// none.
		Backends.await(() -> tracker.pendingEvents.size() == 1);
		assertEquals(0, backend.metrics().size());

		backend.recover("/api/v2/metrics");
		// The second flush sends the kept event first and then the camera confirm event, the order
		// the indices below rely on.
		tracker.trackCameraConfirm(CameraConfirmMethod.HOLD, CameraConfirmEvent.CONFIRMED);
		tracker.flushEvents();
		Backends.await(() -> backend.metrics().size() == 2);
		assertEquals("do.android.app_started", backend.metrics().get(0).get("name").getAsString());
		assertEquals("camera", backend.metrics().get(1).getAsJsonObject("data").get("tool").getAsString());
		assertEquals("hold", backend.metrics().get(1).getAsJsonObject("data").get("method").getAsString());
	}
}
