package com.valvidor.lib;

/**
 * Told when a longer piece of work (sign-out, environment switch) has finished.
 */
public interface CompletionCallback {
	void onComplete();
}
