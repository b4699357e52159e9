package com.valvidor.lib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;

import com.valvidor.lib.R;
import com.valvidor.lib.database.PersonalRecipes;
import com.valvidor.lib.dolib.Navigator;
import com.valvidor.lib.sync.SyncManager;
import com.valvidor.standin.Backend;
import com.valvidor.testing.Backends;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonalRecipeActivityTest {

	private Backend backend;
	private PersonalRecipeActivity screen;

	@Before
	public void setUp() throws Exception {
		backend = Backends.start();
		backend.addUser("ada", "secret");
		backend.addChannel("832369883", "Do Camera");
		backend.addChannel("55", "Email");
		backend.addPersonalRecipe("ada", "r1", "Photo to email", "832369883", "55");
		Backends.signIn(backend, "ada");
		SyncManager.getInstance(Robolectric.setupActivity(Activity.class)).syncAll();
		Backends.await(() -> PersonalRecipes.findById("r1") != null);

		Activity overlayHost = Robolectric.setupActivity(Activity.class);
		Navigator.editRecipe(overlayHost, "r1", 0xff3366aa, 3);
		Intent intent = shadowOf(overlayHost).getNextStartedActivityForResult().intent;
		screen = Robolectric.buildActivity(PersonalRecipeActivity.class, intent).setup().get();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	@Test
	public void turningTheRecipeOffDisablesItOnTheBackend() throws Exception {
		assertEquals("Photo to email", screen.getTitle());
		CompoundButton enabled = (CompoundButton) screen.findViewById(R.id.personal_recipe_enabled);
		assertTrue(enabled.isChecked());
		enabled.performClick();

		Backends.await(() -> !backend.personalRecipe("ada", "r1").get("enabled").getAsBoolean()
				&& !PersonalRecipes.findById("r1").enabled);
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertTrue(shadowOf(screen).getResultIntent()
				.getBooleanExtra("com.valvidor.core.result.PERSONAL_RECIPE_CHANGED", false));
	}

	@Test
	public void aBackendFailurePutsTheSwitchBackAndShowsTheProblem() throws Exception {
		backend.fail("/api/v2/personal_recipes/r1", 500);
		CompoundButton push = (CompoundButton) screen.findViewById(R.id.personal_recipe_push);
		push.performClick();

		String problem = screen.getString(R.string.personal_recipe_problem_editing);
		Backends.await(() -> problem.equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(push.isChecked());
		assertTrue(PersonalRecipes.findById("r1").pushEnabled);

		backend.recover("/api/v2/personal_recipes/r1");
		push.performClick();
		Backends.await(() -> !backend.personalRecipe("ada", "r1").get("push_enabled").getAsBoolean());
		assertFalse(push.isChecked());
	}
}
