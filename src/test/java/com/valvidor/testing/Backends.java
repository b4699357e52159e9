package com.valvidor.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.valvidor.lib.AppPreferences;
import com.valvidor.lib.AppSettings;
import com.valvidor.lib.Environment;
import com.valvidor.lib.config.EnvironmentProvider;
import com.valvidor.lib.object.Token;
import com.valvidor.standin.Backend;

import java.io.IOException;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

/**
 * Starts the stand-in backend for a test and points the app's LOCAL environment at it.
 */
public final class Backends {

	public static final String CLIENT_ID = "test-client";
	public static final String CLIENT_SECRET = "test-secret";

	private Backends() {
	}

	/**
	 * A started backend that the app's environment points at (as the debug dialog would set it).
	 */
	public static Backend start() throws IOException {
		Backend backend = new Backend(CLIENT_ID, CLIENT_SECRET).start();
		Context context = RuntimeEnvironment.getApplication();
		AppPreferences.setEnvironment(context, Environment.LOCAL);
		AppPreferences.setApiUrl(context, backend.url());
		AppPreferences.setFeedUrl(context, backend.url());
		AppPreferences.setDoUrl(context, backend.doUrl());
		AppPreferences.setClientKey(context, CLIENT_ID);
		AppPreferences.setClientSecret(context, CLIENT_SECRET);
		EnvironmentProvider.reload(context);
		return backend;
	}

	/**
	 * Signs the user in as a successful sign-in does: the backend's token is stored in AppSettings.
	 */
	public static void signIn(Backend backend, String login) {
		Token token = new Token();
		token.accessToken = backend.issueToken(login);
		token.token = token.accessToken;
		AppSettings.getInstance(RuntimeEnvironment.getApplication()).signIn(token);
	}

	/**
	 * Runs the main looper (where Retrofit delivers callbacks and the app posts bus events) until the
	 * condition holds, for at most 30 seconds.
	 */
	public static void await(Callable<Boolean> condition) throws Exception {
		long deadline = System.currentTimeMillis() + 30000;
		while (!condition.call()) {
			assertTrue("condition not met in time", System.currentTimeMillis() < deadline);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
