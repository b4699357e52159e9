package com.valvidor.docamera;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.gson.JsonObject;
import com.valvidor.docamera.device.MediaStoreStandIn;
import com.valvidor.lib.database.SharedRecipeCache;
import com.valvidor.standin.Backend;
import com.valvidor.testing.Backends;

import java.io.IOException;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The camera screen as a user reaches it: the stand-in backend holds the user's recipes, the user
 * is signed in, and the app is opened from its launcher.
 */
final class CameraScreens {

	static final String USER = "ada";

	private CameraScreens() {
	}

	/**
	 * A backend with the signed-in user and one recipe per name (ids r1, r2, ...), each acting on
	 * its own channel.
	 */
	static Backend signedInWithRecipes(String... names) throws IOException {
		// The shared-recipe cache is process-wide; an earlier test's entries are not this user's.
		SharedRecipeCache.clearCache();
		Backend backend = Backends.start();
		backend.addUser(USER, "secret");
		backend.addChannel("camera", "Do Camera");
		for (int i = 0; i < names.length; i++) {
			JsonObject channel = backend.addChannel("action" + (i + 1), "Action " + (i + 1));
			channel.addProperty("brand_color", String.format("#%02x44aa", 40 * i + 40));
			backend.addPersonalRecipe(USER, "r" + (i + 1), names[i], "camera", "action" + (i + 1));
		}
		Backends.signIn(backend, USER);
		return backend;
	}

	/**
	 * The device's media store is installed, then the launcher's activity is created and resumed
	 * from the launcher intent.
	 */
	static ActivityController<CameraActivity> launch() {
		MediaStoreStandIn.install();
		return Robolectric.buildActivity(CameraActivity.class, launcherIntent()).setup();
	}

	static Intent launcherIntent() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
		return launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
	}
}
