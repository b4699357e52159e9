/*
 * Exercises the API classes against a local backend: UserApi sign-in, PersonalRecipeApi updates,
 * SettingsStore's feature fetch, and SharedRecipeCache's filtering by installed packages. Each API
 * call takes a Result callback that records the value or error and sets done; tests poll done with
 * Backends.await before reading it. setUp seeds one user and two channels, and signing in is left
 * to each test, so calls made before it run without a session.
 */
package com.valvidor.lib.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.valvidor.lib.AppPreferences;
import com.valvidor.lib.AppSettings;
import com.valvidor.lib.account.AccountSync;
import com.valvidor.lib.database.ChannelStore;
import com.valvidor.lib.database.SharedRecipeCache;
import com.valvidor.lib.network.ApiCallback;
import com.valvidor.lib.network.ApiError;
import com.valvidor.lib.network.ApiResponse;
import com.valvidor.lib.object.SharedRecipe;
import com.valvidor.lib.object.Token;
import com.valvidor.lib.settings.PackageUtils;
import com.valvidor.lib.settings.SettingsStore;
import com.valvidor.standin.Backend;
import com.valvidor.testing.Backends;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BackendClientTest {

	/**
	 * The Robolectric application, shared by every API, settings and store call below.
	 */
	private final Context context = RuntimeEnvironment.getApplication();
	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = Backends.start();
		backend.addUser("ada", "secret");
		backend.addChannel("832369883", "Do Camera");
		backend.addChannel("55", "Email");
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	@Test
	public void signInStoresTheTokenAndTheAccount() throws Exception {
		final Result<Token> wrong = new Result<>();
		new UserApi(context).login("ada", "nope", null, wrong);
		Backends.await(wrong::done);
		// The wrong password reaches the error callback with HTTP status 401.
		assertEquals(401, wrong.error.getApiResponse().getResponse().getStatus());

		final Result<Token> right = new Result<>();
		new UserApi(context).login("ada", "secret", null, right);
		Backends.await(right::done);
		AppSettings settings = AppSettings.getInstance(context);
		// The token from the callback is stored through AppSettings.signIn, after which the
		// session reports logged in.
		settings.signIn(right.value);
		assertTrue(settings.isLoggedIn());

		// Both fetches use the stored session; the poll waits until both the current user and
		// channel 55 are stored.
		AccountSync.getInstance(context).fetchUser();
		AccountSync.getInstance(context).fetchServices();
		Backends.await(() -> settings.getCurrentUser() != null && ChannelStore.getChannel("55") != null);
		assertEquals("ada", settings.getCurrentUser().login);
		assertEquals("Do Camera", ChannelStore.getChannel("832369883").name);
	}

	@Test
	public void recipeChangesReachTheBackendAndErrorsReachTheCallback() throws Exception {
		backend.addPersonalRecipe("ada", "r1", "Photo to email", "832369883", "55");
		backend.addPersonalRecipe("ada", "r2", "Photo to drive", "832369883", "55");
		Result<Void> unauthorized = new Result<>();
		// Called before any sign-in, so the backend rejects the tombstone with 401.
		new PersonalRecipeApi(context).tombstone("r1", unauthorized);
		Backends.await(unauthorized::done);
		assertEquals(401, unauthorized.error.getApiResponse().getResponse().getStatus());

		Backends.signIn(backend, "ada");
		Result<Void> deleted = new Result<>();
		new PersonalRecipeApi(context).tombstone("r1", deleted);
		Backends.await(deleted::done);
		assertTrue(backend.personalRecipe("ada", "r1").get("is_tombstoned").getAsBoolean());

		// Only r2's path fails; r1's tombstone above was unaffected.
		backend.fail("/api/v2/personal_recipes/r2", 500);
		Result<Void> failed = new Result<>();
		new PersonalRecipeApi(context).disable("r2", failed);
		Backends.await(failed::done);
		assertEquals(500, failed.error.getApiResponse().getResponse().getStatus());

		// The order flag is cleared for the request and set again once the backend took the order.
		new PersonalRecipeApi(context).sortRecipes(Arrays.asList("r2", "r1"), null, context);
		assertFalse(AppPreferences.isRecipeOrderSynced(context));
		Backends.await(() -> AppPreferences.isRecipeOrderSynced(context));
		// r2 comes first in the list sent, so its sort value is 0.
		assertEquals(0, backend.personalRecipe("ada", "r2").get("sort").getAsInt());
	}

	@Test
	public void fetchSettingStoresTheFlag() throws Exception {
		backend.setFeature("android_do_sounds", true);
		Backends.signIn(backend, "ada");
		SettingsStore.fetchSetting(context, "android_do_sounds");
		Backends.await(() -> SettingsStore.hasSetting("android_do_sounds"));
		// The stored flag is true; false is only the default returned when the setting is missing.
		assertTrue(SettingsStore.getSetting("android_do_sounds", Boolean.class, false));
	}

	@Test
	public void sharedRecipesForTheInstalledAppsAreCached() throws Exception {
		backend.addSharedRecipe("s1", "Snap to email", "832369883", "55", context.getPackageName());
		backend.addSharedRecipe("s2", "Not for this phone", "832369883", "55", "com.example.absent");
		Backends.signIn(backend, "ada");
		String[] installed = PackageUtils.getInstalledPackages(context.getPackageManager());
		// Run twice so the second fetch, made after the first has filled the cache, must give the
		// same filtered list.
		for (int refresh = 0; refresh < 2; refresh++) {
			Result<List<SharedRecipe>> result = new Result<>();
			SharedRecipeCache.fetchSharedRecipes(context, installed, new SharedRecipeApi(context), result, true);
			Backends.await(result::done);
			// s2 names a package that is not installed here, so only s1 remains.
			assertEquals(1, result.value.size());
			assertEquals("s1", result.value.get(0).id);
		}
	}

	/**
	 * Collects one ApiCallback outcome: onSuccess stores the value, onError stores the error, and
	 * either one sets done. The fields are plain, so a test reads them only after await has seen
	 * done.
	 */
	private static final class Result<T> implements ApiCallback<T> {
		T value;
		ApiError error;
		boolean done;

		@Override
		public void onSuccess(ApiResponse response, T result) {
			value = result;
			done = true;
		}

		@Override
		public void onError(ApiError error) {
			this.error = error;
			done = true;
		}

		boolean done() {
			return done;
		}
	}
}
