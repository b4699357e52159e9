package com.valvidor.lib;

/**
 * The backend the app talks to. LOCAL uses the URLs and client keys saved by the debug dialog.
 */
public enum Environment {
	PROD,
	STAGING,
	LOCAL
}
