/*
 * Handles the result of one batched event upload. Success is only logged; on error, the batch this
 * callback was built with is appended back onto the tracker's pending queue, so a later flush
 * sends it again.
 */
package com.valvidor.lib.analytics;

import com.valvidor.lib.network.ApiCallback;
import com.valvidor.lib.network.ApiError;
import com.valvidor.lib.network.ApiResponse;
import com.valvidor.lib.log.Logger;

import java.util.List;

class EventSendCallback implements ApiCallback<Void>
{
	final EventTracker tracker;
	final List events;

	EventSendCallback(EventTracker tracker, List events) {
		this.tracker = tracker;
		this.events = events;
	}

	@Override
	public void onSuccess(ApiResponse response, Void result)
	{
		Logger.log("Successfully sent events");
	}

	@Override
	public void onError(ApiError error)
	{
		Logger.log("Failed to send events: " + error);

		// Failed to send events. Put the unsent events back to the send queue.
		synchronized (tracker)
		{
			// Reading tracker.pendingEvents inside the tracker's lock picks up the list that
			// flushEvents installed, not the list that was sent.
			tracker.pendingEvents.addAll(events);
		}
	}
}
