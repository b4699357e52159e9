package com.valvidor.docamera.setup;

import android.content.Context;

/**
 * One-time setup of the app's process; safe to call again (after sign-in).
 */
public final class AppSetup {

	private AppSetup() {
	}

	public static void prepare(Context context) {
	}
}
