package com.valvidor.docamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Switch;
import android.widget.TextView;

import com.valvidor.docamera.device.ShadowCameraDevice;
import com.valvidor.docamera.device.ShadowGlSurface;
import com.valvidor.lib.AppPreferences;
import com.valvidor.lib.AppSettings;
import com.valvidor.lib.BuildEnvironment;
import com.valvidor.lib.IdRes;
import com.valvidor.lib.config.EnvironmentProvider;
import com.valvidor.lib.database.PersonalRecipes;
import com.valvidor.lib.dolib.activity.IntroActivity;
import com.valvidor.lib.object.User;
import com.valvidor.standin.Backend;
import com.valvidor.testing.Backends;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowCameraDevice.class, ShadowGlSurface.class})
public class CameraSettingsActivityTest {

	// Started in setUp for each test and stopped by CameraScreens.close in tearDown.
	private Backend backend;
	// Replaced in the debug-environment test, which needs a screen created under a different
	// environment.
	private CameraSettingsActivity activity;

	@Before
	public void setUp() throws Exception {
		backend = CameraScreens.signedInWithRecipes("Post to the blog");
		// Sets the local current user to the same login the backend signed in, which the "Signed
		// in as" label is expected to show.
		User user = new User();
		user.login = CameraScreens.USER;
		AppSettings.getInstance(RuntimeEnvironment.getApplication()).setCurrentUser(user);
		// setup() takes the activity through create, start and resume, so its views exist and can
		// be clicked.
		activity = Robolectric.buildActivity(CameraSettingsActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		CameraScreens.close();
	}

	@Test
	public void showsTheVersionAndTheSignedInLogin() {
		// The expected strings fix both the label format and the version name the test build
		// carries.
		assertEquals("Version 1.0.0", text(com.valvidor.lib.dolib.IdRes.settings_version));
		assertEquals("Signed in as " + CameraScreens.USER, text(com.valvidor.lib.dolib.IdRes.settings_signed_in_user));
	}

	@Test
	public void signingOutClearsTheTablesAndTheNextSignInRegistersTheDeviceForItsUser() throws Exception {
		// The signed-in camera has synced its recipe and registered the device for push.
		CameraScreens.launchWithPages(1);
		// Device registration happens asynchronously after launch. Waiting for exactly one entry
		// means the final check of devices().get(0) refers to this same entry, so bob's
		// registration must update or replace it rather than add a second.
		Backends.await(() -> backend.devices().size() == 1);
		activity.findViewById(com.valvidor.lib.dolib.IdRes.settings_sign_out).performClick();
		// The sign-out asks for confirmation; the positive button confirms it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The logout call to the backend is asynchronous, so the test waits until it has been
		// recorded.
		Backends.await(() -> backend.logOuts().size() == 1);

		assertFalse(AppSettings.getInstance(activity).isLoggedIn());
		// Signing out empties the local recipe table.
		assertEquals(0, PersonalRecipes.getAll().size());
		assertTrue(activity.isFinishing());
		assertFalse(activity.findViewById(com.valvidor.lib.dolib.IdRes.settings_sign_out).isEnabled());
		// A camera launched without a session starts IntroActivity for a result instead of showing
		// recipes.
		CameraActivity camera = CameraScreens.launch().get();
		ShadowActivity.IntentForResult login = shadowOf(camera).getNextStartedActivityForResult();
		assertEquals(IntroActivity.class.getName(), login.intent.getComponent().getClassName());

		backend.addUser("bob", "secret");
		Backends.signIn(backend, "bob");
		// bob is signed in at the backend first, so the RESULT_OK handed back to the camera leads
		// to a registration that carries bob's login.
		shadowOf(camera).receiveResult(login.intent, Activity.RESULT_OK, null);
		Backends.await(() -> "bob".equals(backend.devices().get(0).get("login").getAsString()));
	}

	@Test
	public void theVolumeSwitchMakesTheVolumeKeyTakeAPicture() throws Exception {
		CameraActivity camera = CameraScreens.launchWithPages(1);
		KeyEvent volume = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN);
		// With the setting off, onKeyDown returns false, which leaves the volume key to the
		// system.
		assertFalse(camera.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, volume));

		((Switch) activity.findViewById(IdRes.settings_options_use_volume_buttons_switch)).setChecked(true);

		// The switch on the settings screen changed shared state that the same, still-open camera
		// reads, so the key is now consumed and takes a picture.
		assertTrue(camera.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, volume));
		// The picture reaches the backend through the sync service that awaitSent runs.
		CameraScreens.awaitSent(() -> backend.photos().size() == 1);
	}

	@Test
	public void thePermissionsEntryOpensThePermissionsPage() {
		// The permissions entry starts CameraPermissionsActivity; the test reads the next started
		// activity to check this.
		activity.findViewById(com.valvidor.lib.dolib.IdRes.settings_permissions).performClick();
		assertEquals(CameraPermissionsActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void rateWithoutAnAppStoreKeepsTheScreen() {
		// checkActivities(true) makes startActivity throw when no activity resolves the intent, as
		// on a device with no app store. The screen must survive that and not finish.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		activity.findViewById(com.valvidor.lib.dolib.IdRes.settings_rate).performClick();
		assertFalse(activity.isFinishing());
	}

	@Test
	public void theDebugEnvironmentDialogOpensWithoutStoredUrlsAndKeepsTheDoUrl() throws Exception {
		// Reconfigures the environment with its current values but BUILD_ENVIRONMENT DEBUG, then
		// rebuilds the activity so that it is created under the debug environment.
		EnvironmentProvider env = EnvironmentProvider.getInstance(activity);
		EnvironmentProvider.configure(env.appType, env.apiKeys, env.gaTrackingId, env.senderId, env.iconRes,
				BuildEnvironment.DEBUG);
		activity = Robolectric.buildActivity(CameraSettingsActivity.class).setup().get();
		String doUrl = AppPreferences.getDoUrl(activity);
		// Clearing the feed and API URLs sets up the case where no URLs are stored; the dialog
		// must still open with these values null.
		AppPreferences.setFeedUrl(activity, null);
		AppPreferences.setApiUrl(activity, null);

		// A long click on the version label opens the debug environment dialog.
		activity.findViewById(com.valvidor.lib.dolib.IdRes.settings_version).performLongClick();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Confirming the dialog must leave the stored do URL as it was before.
		assertEquals(doUrl, AppPreferences.getDoUrl(activity));
	}

	// Reads a TextView's text by id; a view of another type would throw ClassCastException.
	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
