package com.valvidor.docamera.setup;

import android.content.Context;

import com.valvidor.lib.AppSettings;
import com.valvidor.lib.PushPrefs;
import com.valvidor.lib.config.EnvironmentProvider;
import com.valvidor.lib.exception.RegistrationException;
import com.valvidor.lib.exception.StorageException;
import com.valvidor.lib.pushnotification.TokenRegistrar;

/**
 * One-time setup of a signed-in installation: registers it for push with the backend. Safe to call
 * again (after sign-in): an installation whose token the backend has is left as it is.
 */
public final class AppSetup {

	private AppSetup() {
	}

	public static void prepare(Context context) {
		if (!AppSettings.getInstance(context).isLoggedIn() || PushPrefs.getRegistrationToken(context) != null) {
			return;
		}
		try {
			TokenRegistrar.registerToken(context, EnvironmentProvider.getInstance(context).senderId);
		} catch (RegistrationException | StorageException e) {
			e.printStackTrace();
		}
	}
}
