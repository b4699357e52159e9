package com.valvidor.docamera.controllers;

class DelayedShowRunnable implements Runnable {

	final CameraPagerController owner;

	/**
	 * Constructor.
	 *
	 * @param owner the CameraPagerController that owns this runnable.
	 */
	DelayedShowRunnable(CameraPagerController owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Does nothing when there is no active page. The page shows over 400 ms.
		if (this.owner.adapter.getCurrentPage() != null) {
			this.owner.adapter.getCurrentPage().showTitle(400);
			this.owner.showControls(400);
		}
	}
}
