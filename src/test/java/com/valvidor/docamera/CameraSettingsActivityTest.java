package com.valvidor.docamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Switch;
import android.widget.TextView;

import com.valvidor.lib.AppPreferences;
import com.valvidor.lib.AppSettings;
import com.valvidor.lib.IdRes;
import com.valvidor.lib.database.PersonalRecipes;
import com.valvidor.lib.object.PersonalRecipe;
import com.valvidor.lib.object.User;
import com.valvidor.standin.Backend;
import com.valvidor.testing.Backends;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CameraSettingsActivityTest {

	private Backend backend;
	private CameraSettingsActivity activity;

	@Before
	public void setUp() throws Exception {
		backend = Backends.start();
		backend.addUser("alice", "secret");
		Backends.signIn(backend, "alice");
		User user = new User();
		user.login = "alice";
		AppSettings.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).setCurrentUser(user);
		activity = Robolectric.buildActivity(CameraSettingsActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	@Test
	public void showsTheVersionAndTheSignedInLogin() {
		assertEquals("Version 1.0.0", text(com.valvidor.lib.dolib.IdRes.settings_version));
		assertEquals("Signed in as alice", text(com.valvidor.lib.dolib.IdRes.settings_signed_in_user));
	}

	@Test
	public void signingOutLogsOutOnTheBackendAndClearsTheTables() throws Exception {
		PersonalRecipe recipe = new PersonalRecipe();
		recipe.id = "r1";
		recipe.name = "Save photo";
		recipe.save();

		activity.findViewById(com.valvidor.lib.dolib.IdRes.settings_sign_out).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Backends.await(() -> backend.logOuts().size() == 1);

		assertFalse(AppSettings.getInstance(activity).isLoggedIn());
		assertEquals(0, PersonalRecipes.getAll().size());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theVolumeSwitchAndThePermissionsEntry() {
		((Switch) activity.findViewById(IdRes.settings_options_use_volume_buttons_switch)).setChecked(true);
		assertTrue(AppPreferences.isVolumeButtonsEnabled(activity));

		activity.findViewById(com.valvidor.lib.dolib.IdRes.settings_permissions).performClick();
		assertEquals(CameraPermissionsActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
