package com.valvidor.lib;

/**
 * Process-wide state: whether one of the app's screens is in the foreground.
 */
public final class AppState {

	private static final AppState INSTANCE = new AppState();

	private volatile boolean inForeground;

	private AppState() {
	}

	public static AppState getInstance() {
		return INSTANCE;
	}

	public void setInForeground(boolean inForeground) {
		this.inForeground = inForeground;
	}
}
