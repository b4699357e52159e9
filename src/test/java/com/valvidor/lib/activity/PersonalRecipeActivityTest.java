/*
 * Opens PersonalRecipeActivity the way the camera's recipe overlay does and checks that its
 * switches write to both the backend and the local PersonalRecipes store. setUp seeds a backend
 * with one user, two channels and recipe r1, signs in, and syncs until r1 is stored locally. It
 * then opens CameraActivity, shows the overlay with the menu key, and clicks the recipe card's
 * icons, capturing the intent started for result. That intent, kept in edit, builds the screen
 * under test and is reused to reopen it. tearDown destroys the camera activity before stopping the
 * backend.
 */
package com.valvidor.lib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;

import com.valvidor.docamera.CameraActivity;
import com.valvidor.docamera.device.MediaStoreStandIn;
import com.valvidor.docamera.device.ShadowCameraDevice;
import com.valvidor.docamera.device.ShadowGlSurface;
import com.valvidor.lib.R;
import com.valvidor.lib.database.PersonalRecipes;
import com.valvidor.lib.sync.SyncManager;
import com.valvidor.standin.Backend;
import com.valvidor.testing.Backends;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowCameraDevice.class, ShadowGlSurface.class})
public class PersonalRecipeActivityTest {

	private Backend backend;
	private CameraActivity camera;
	private ActivityController<CameraActivity> cameraController;
	// The camera's recorded start of the edit screen; its intent builds the screen and is later
	// handed back with receiveResult.
	private ShadowActivity.IntentForResult edit;
	private PersonalRecipeActivity screen;

	@Before
	public void setUp() throws Exception {
		backend = Backends.start();
		backend.addUser("ada", "secret");
		backend.addChannel("832369883", "Do Camera");
		backend.addChannel("55", "Email");
		backend.addPersonalRecipe("ada", "r1", "Photo to email", "832369883", "55");
		Backends.signIn(backend, "ada");
		// syncAll needs a context, so a bare Activity is set up for it; the poll waits until r1 is
		// in the local store.
		SyncManager.getInstance(Robolectric.setupActivity(Activity.class)).syncAll();
		Backends.await(() -> PersonalRecipes.findById("r1") != null);

		// The recipe's channel icon on its card in the camera's recipe overlay.
		MediaStoreStandIn.install();
		// setup() takes the camera activity through create, start and resume, so its views exist
		// before the key event.
		cameraController = Robolectric.buildActivity(CameraActivity.class).setup();
		camera = cameraController.get();
		// The menu key press is what shows the recipe overlay; its list is then looked up by id.
		camera.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		RecyclerView overlay = (RecyclerView) camera.findViewById(R.id.do_recipe_overlay_list);
		// Below the add entry, the recipe's card.
		Backends.await(() -> overlay.getChildCount() > 1);
		// Clicking the section icons on the card at index 1 starts the edit screen for result.
		overlay.getChildAt(1).findViewById(R.id.section_icons).performClick();
		edit = shadowOf(camera).getNextStartedActivityForResult();
		// The test expects request code 3 for that start.
		assertEquals(3, edit.requestCode);
		// Built from the recorded intent, so the screen receives whatever extras the camera put on
		// it.
		screen = Robolectric.buildActivity(PersonalRecipeActivity.class, edit.intent).setup().get();
	}

	@After
	public void tearDown() {
		cameraController.pause().stop().destroy();
		backend.stop();
	}

	@Test
	public void turningTheRecipeOffDisablesItOnTheBackend() throws Exception {
		assertEquals("Photo to email", screen.getTitle());
		CompoundButton enabled = (CompoundButton) screen.findViewById(R.id.personal_recipe_enabled);
		assertTrue(enabled.isChecked());
		enabled.performClick();

		// Both the backend copy and the local row must show the recipe disabled before the test
		// goes on.
		Backends.await(() -> !backend.personalRecipe("ada", "r1").get("enabled").getAsBoolean()
				&& !PersonalRecipes.findById("r1").enabled);
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		// Back on the camera the overlay stays open for the changed recipe.
		shadowOf(camera).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
		assertTrue(((View) camera.findViewById(R.id.do_recipe_overlay_list)).isShown());
	}

	@Test
	public void aBackendFailurePutsTheSwitchBackAndShowsTheProblem() throws Exception {
		// Every request to r1's path answers 500 until recover is called below.
		backend.fail("/api/v2/personal_recipes/r1", 500);
		CompoundButton push = (CompoundButton) screen.findViewById(R.id.personal_recipe_push);
		push.performClick();

		String problem = screen.getString(R.string.personal_recipe_problem_editing);
		Backends.await(() -> problem.equals(ShadowToast.getTextOfLatestToast()));
		// After the failure the switch is back on and the local row still has push enabled, so the
		// screen and the store both match the backend.
		assertTrue(push.isChecked());
		assertTrue(PersonalRecipes.findById("r1").pushEnabled);

		backend.recover("/api/v2/personal_recipes/r1");
		push.performClick();
		// With the path recovered the same click reaches the backend; the test polls until it
		// shows push off.
		Backends.await(() -> !backend.personalRecipe("ada", "r1").get("push_enabled").getAsBoolean());
		assertFalse(push.isChecked());
		// Reopened, the screen still shows notifications off.
		screen = Robolectric.buildActivity(PersonalRecipeActivity.class, edit.intent).setup().get();
		assertFalse(((CompoundButton) screen.findViewById(R.id.personal_recipe_push)).isChecked());
	}
}
