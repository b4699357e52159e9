package com.valvidor.docamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.valvidor.docamera.device.ShadowCameraDevice;
import com.valvidor.docamera.device.ShadowGlSurface;
import com.valvidor.lib.database.PersonalRecipes;
import com.valvidor.lib.database.SortOrder;
import com.valvidor.lib.object.PersonalRecipe;
import com.valvidor.standin.Backend;
import com.valvidor.testing.Backends;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowCameraDevice.class, ShadowGlSurface.class})
public class CameraScreenTest {

	@After
	public void stopBackend() {
		// Destroys each screen opened through CameraScreens and stops the backend that
		// signedInWithRecipes started; without it, they would outlive this test.
		CameraScreens.close();
	}

	@Test
	public void launcherShowsOnePagePerRecipeAndSwipesToTheNext() throws Exception {
		CameraScreens.signedInWithRecipes("Post to the blog", "Mail it home", "Save to the album");
		final CameraActivity activity = CameraScreens.launch().get();
		// The pages fill in once the recipes arrive from the backend, so a count of 3 means all
		// three ids can be read.
		Backends.await(() -> activity.pagerController.adapter.getCount() == 3);

		List<String> sorted = new ArrayList<String>();
		// The expected order comes from the local recipe table sorted DESC, so the pager is held
		// to that query rather than to the insertion order r1, r2, r3.
		for (PersonalRecipe recipe : PersonalRecipes.getAllSorted(SortOrder.DESC)) {
			sorted.add(recipe.id);
		}
		List<String> pages = new ArrayList<String>();
		for (int i = 0; i < 3; i++) {
			pages.add(activity.pagerController.adapter.getRecipeId(i));
		}
		assertEquals(sorted, pages);
		// Position 0 is the page in view after launch, and its title must be that recipe's name.
		assertEquals(PersonalRecipes.findById(pages.get(0)).name, currentTitle(activity));

		// swipeLeft drags from 90% to 10% of the pager's width and then idles one second, which
		// lets the pager settle on the next page.
		CameraScreens.swipeLeft(activity.pagerController.getView().findViewById(R.id.do_pager));

		// The swipe must advance exactly one page, from 0 to 1.
		assertEquals(1, activity.pagerController.getCurrentPosition());
		assertEquals(PersonalRecipes.findById(pages.get(1)).name, currentTitle(activity));
	}

	@Test
	public void onAFreshInstallATapClearsTheHintThenTheButtonSendsAndTitlesAndControlsShow() throws Exception {
		Backend backend = CameraScreens.signedInWithRecipes("Post to the blog", "Mail it home");
		CameraActivity activity = CameraScreens.launchWithPages(2);
		// Two seconds of main-looper time let the posted and delayed work from launch run before
		// visibility is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		View hint = activity.findViewById(R.id.camera_pager_recipe_nux_button_text);
		assertTrue(hint.isShown());
		View gallery = activity.findViewById(R.id.gallery_btn);
		assertFalse(gallery.isShown());

		// The hint lies over the do button and takes the first tap.
		View button = CameraScreens.doButton(activity);
		// tap dispatches through the root view, so whatever lies on top at the button's centre
		// receives it; performClick on the button would skip the hint.
		CameraScreens.tap(button);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(hint.isShown());
		assertTrue(gallery.isShown());
		// Once the hint is gone, the page title is fully opaque: alpha is exactly 1, with zero
		// tolerance.
		assertEquals(1f, activity.pagerController.adapter.getCurrentPage().getTitleView().getAlpha(), 0f);

		CameraScreens.tap(button);
		// awaitSent runs the PhotoSyncService intents that the app started, because Robolectric
		// does not run services by itself, until the backend holds one photo.
		CameraScreens.awaitSent(() -> backend.photos().size() == 1);
		// After three more seconds, by which time delayed work has run, the gallery button must
		// still show.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(gallery.isShown());

		CameraScreens.swipeLeft(activity.pagerController.getView().findViewById(R.id.do_pager));
		// The next page's title must also be visible and fully opaque after the swipe.
		View title = activity.pagerController.adapter.getCurrentPage().getTitleView();
		assertTrue(title.isShown());
		assertEquals(1f, title.getAlpha(), 0f);
	}

	@Test
	public void withoutRecipesTheEmptyStateIconOpensTheOverlay() throws Exception {
		// With no names, the user is signed in with zero recipes.
		CameraScreens.signedInWithRecipes();
		CameraActivity activity = CameraScreens.launch().get();
		// Runs the pending main-looper tasks so that the empty state is in place before it is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();

		View icon = activity.findViewById(R.id.camera_empty_state_recipes);
		assertTrue(icon.isShown());
		assertFalse(activity.recipeController.isShown());
		// performClick calls the icon's click listener directly, without touch dispatch.
		icon.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.recipeController.isShown());
	}

	// Casts the current page's title view to TextView; any other view type would throw
	// ClassCastException.
	private static String currentTitle(CameraActivity activity) {
		return ((TextView) activity.pagerController.adapter.getCurrentPage().getTitleView()).getText().toString();
	}
}
