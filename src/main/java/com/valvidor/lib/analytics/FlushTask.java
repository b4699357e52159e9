package com.valvidor.lib.analytics;

/**
 * Run every 20 seconds by EventTracker's scheduler: uploads the queued events.
 */
class FlushTask implements Runnable
{
	final EventTracker tracker;

	FlushTask(EventTracker tracker)
	{
		this.tracker = tracker;
	}

	@Override
	public void run()
	{
		tracker.flushEvents();
	}
}
