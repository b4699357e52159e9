package com.valvidor.docamera.controllers;

class DelayedHideRunnable implements Runnable {

	final CameraPagerController owner;

	/**
	 * Constructor.
	 *
	 * @param owner the CameraPagerController that owns this runnable.
	 */
	DelayedHideRunnable(CameraPagerController owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Does nothing when there is no active page. The page and controls both hide over 400 ms.
		if (this.owner.adapter.getCurrentPage() != null) {
			this.owner.adapter.getCurrentPage().hideTitle(400);
			this.owner.hideControls(400);
		}
	}
}
