/*
 * Tests BrowseRecipesActivity and the screens it opens (collection details, channel actions and
 * search) against a backend seeded in setUp with three channels, one action, shared recipes, one
 * collection, a popular channel and search suggestions. Each test first syncs channels into the
 * local database, then opens browse either from CameraActivity's recipe overlay or through
 * Navigator from a plain activity. Each screen started along the way is built by next() from the
 * intent its parent recorded, so navigation is checked by class name and extras. Content loads
 * asynchronously, so assertions wait with Backends.await on list child counts.
 */
package com.valvidor.lib.dolib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valvidor.docamera.CameraActivity;
import com.valvidor.docamera.device.MediaStoreStandIn;
import com.valvidor.docamera.device.ShadowCameraDevice;
import com.valvidor.docamera.device.ShadowGlSurface;
import com.valvidor.lib.R;
import com.valvidor.lib.activity.WebSharedRecipeActivity;
import com.valvidor.lib.adapter.BaseRecyclerAdapter;
import com.valvidor.lib.database.ChannelStore;
import com.valvidor.lib.dolib.Navigator;
import com.valvidor.lib.dolib.view.EmptyCardView;
import com.valvidor.lib.dolib.view.recipe.RecipeDoCardView;
import com.valvidor.lib.sync.SyncManager;
import com.valvidor.standin.Backend;
import com.valvidor.testing.Backends;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowCameraDevice.class, ShadowGlSurface.class})
public class BrowseRecipesActivityTest {

	// Set only by openFromTheOverlay, so tearDown destroys the camera only when it was opened.
	private ActivityController<CameraActivity> cameraController;

	private Backend backend;
	private BrowseRecipesActivity browse;

	@Before
	public void setUp() throws Exception {
		backend = Backends.start();
		backend.addUser("ada", "secret");
		backend.addChannel("832369883", "Do Camera");
		backend.addChannel("55", "Email");
		backend.addAction("55", "a1", "Send me an email");
		backend.addChannel("56", "Drive");
		// Drive is the only popular channel, which puts it first on the channels tab.
		backend.setPopularChannels("56");
		// s1 is given a package and action a1; s2 is added without either.
		backend.addSharedRecipe("s1", "Photo to email", "832369883", "55", "com.valvidor.docamera")
				.addProperty("action_id", "a1");
		backend.addSharedRecipe("s2", "Photo to drive", "832369883", "56");
		// The collection holds s1 and s2, in that order.
		backend.addCollection("Best of photos", "Share what you see", "#ff8800", "s1", "s2");
		// Three suggestions; the search test reads the third and clicks the second.
		backend.setSuggestions("email", "drive", "selfie");
		Backends.signIn(backend, "ada");
	}

	/**
	 * Browse as the camera's recipe overlay opens it, from its add entry.
	 */
	private void openFromTheOverlay() throws Exception {
		// Channels must be stored before the screens render their recipe cards.
		sync();
		MediaStoreStandIn.install();
		cameraController = Robolectric.buildActivity(CameraActivity.class).setup();
		CameraActivity camera = cameraController.get();
		// Clicking the camera's empty-state recipes view opens the overlay, whose first child is
		// then the add entry.
		camera.findViewById(com.valvidor.docamera.R.id.camera_empty_state_recipes).performClick();
		RecyclerView overlay = (RecyclerView) camera.findViewById(R.id.do_recipe_overlay_list);
		Backends.await(() -> overlay.getChildAt(0) instanceof EmptyCardView);
		overlay.getChildAt(0).performClick();
		// peek leaves the intent queued for next() to take; the overlay is expected to use request
		// code 2.
		assertEquals(2, shadowOf(camera).peekNextStartedActivityForResult().requestCode);
		browse = next(camera, BrowseRecipesActivity.class);
	}

	/**
	 * Browse opened the way the overlay opens it, from a plain screen.
	 */
	private void open() throws Exception {
		sync();
		Activity host = Robolectric.setupActivity(Activity.class);
		// Uses the same request code 2 as the overlay path, so both ways open browse alike.
		Navigator.openNewRecipe(host, 2);
		browse = next(host, BrowseRecipesActivity.class);
	}

	@After
	public void tearDown() {
		if (cameraController != null) {
			cameraController.pause().stop().destroy();
		}
		backend.stop();
	}

	@Test
	public void theOverlaysAddEntryOpensTheTabsWithWhatTheBackendHolds() throws Exception {
		openFromTheOverlay();
		// The pager starts on its first page.
		assertEquals(0, ((ViewPager) browse.findViewById(R.id.browse_do_recipes_view_pager)).getCurrentItem());
		RecyclerView collections = (RecyclerView) browse.findViewById(R.id.collections_list);
		Backends.await(() -> collections.getChildCount() == 1);
		assertEquals("Best of photos", text(collections.getChildAt(0), R.id.collection_title));

		RecyclerView recommended = (RecyclerView) browse.findViewById(R.id.browse_recipes_list_list);
		// Only one recommended card, s1, is expected here.
		Backends.await(() -> recommended.getChildCount() == 1);
		assertEquals("Photo to email", ((RecipeDoCardView) recommended.getChildAt(0)).getCardName());

		// The featured Drive, the section header, then all three channels.
		RecyclerView channels = (RecyclerView) browse.findViewById(R.id.browse_channels_list);
		Backends.await(() -> channels.getChildCount() == 5);
		assertEquals("Drive", text(channels.getChildAt(0), R.id.channel_card_name));
		assertEquals("Email", text(channels.getChildAt(3), R.id.channel_card_name));

		((EditText) browse.findViewById(R.id.browse_channels_filter)).setText("ema");
		// Filtering by "ema" leaves one adapter item; the first poll waits for the adapter, the
		// second for the rebound view.
		Backends.await(() -> channels.getAdapter().getItemCount() == 1);
		Backends.await(() -> "Email".equals(text(channels.getChildAt(0), R.id.channel_card_name)));
	}

	@Test
	public void theRecommendedTabPagesThroughFifteenRecipesWithoutRepeats() throws Exception {
		// s3 through s16 take the same package argument as s1, so fifteen recipes share it; the
		// count below expects exactly those.
		for (int i = 3; i <= 16; i++) {
			backend.addSharedRecipe("s" + i, "Photo " + i, "832369883", "55", "com.valvidor.docamera");
		}
		open();
		RecyclerView recommended = (RecyclerView) browse.findViewById(R.id.browse_recipes_list_list);
		BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) recommended.getAdapter();
		// Scrolled to its end until a short page ends the list.
		Backends.await(() -> {
			// Each poll scrolls to the last item so the next page is asked for, and ends once
			// recipes are loaded and the footer is hidden.
			recommended.scrollToPosition(adapter.getItemCount() - 1);
			return adapter.getRecipeCount() > 0 && !adapter.isFooterVisible();
		});
		// Fifteen recipes confirm that the pages neither repeated nor skipped one.
		assertEquals(15, adapter.getRecipeCount());
	}

	@Test
	public void aCollectionAndAChannelOpenTheirRecipes() throws Exception {
		// Ten more of the Email channel's recipes come first: one that ends in the action is on the
		// second page.
		for (int i = 3; i <= 12; i++) {
			backend.addSharedRecipe("s" + i, "Photo to mail " + i, "832369883", "55");
		}
		// s13 is the second recipe with action a1, after s1.
		backend.addSharedRecipe("s13", "Photo to inbox", "832369883", "55").addProperty("action_id", "a1");
		open();
		RecyclerView collections = (RecyclerView) browse.findViewById(R.id.collections_list);
		Backends.await(() -> collections.getChildCount() == 1);
		// Clicking the collection starts CollectionDetailsActivity, which next() takes from
		// browse's started activities.
		collections.getChildAt(0).performClick();
		CollectionDetailsActivity details = next(browse, CollectionDetailsActivity.class);
		assertEquals("Best of photos", details.getSupportActionBar().getTitle());
		RecyclerView recipes = (RecyclerView) details.findViewById(R.id.do_collection_detail_recycler);
		// Three children are expected, with s2's card last at index 2.
		Backends.await(() -> recipes.getChildCount() == 3);
		assertEquals("Photo to drive", ((RecipeDoCardView) recipes.getChildAt(2)).getCardName());

		RecyclerView channels = (RecyclerView) browse.findViewById(R.id.browse_channels_list);
		Backends.await(() -> channels.getChildCount() == 5);
		// The child at index 3 is Email, as in the first test.
		channels.getChildAt(3).performClick();
		ChannelActionActivity channel = next(browse, ChannelActionActivity.class);
		assertEquals("Email", channel.getTitle());
		ListView actions = (ListView) channel.findViewById(R.id.channel_action_list);
		// The action list's items compare as plain strings with the action's name.
		assertEquals("Send me an email", actions.getAdapter().getItem(0));
		actions.performItemClick(actions.getChildAt(0), 0, 0);
		RecyclerView actionRecipes = (RecyclerView) channel.findViewById(R.id.channel_action_recipes);
		// Two recipes end in action a1, s1 and s13; s1 is listed first.
		Backends.await(() -> actionRecipes.getChildCount() == 2);
		actionRecipes.getChildAt(0).performClick();
		// Clicking a recipe starts WebSharedRecipeActivity for result, with the shared recipe id
		// as an extra.
		Intent open = shadowOf(channel).getNextStartedActivityForResult().intent;
		assertEquals(WebSharedRecipeActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("s1", open.getStringExtra(Navigator.EXTRA_SHARED_RECIPE_ID));

		// Turned on from the channel: the new recipe's id goes back to the overlay.
		shadowOf(browse).receiveResult(shadowOf(browse).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("com.valvidor.core.result.PERSONAL_RECIPE_ID", "p1"));
		// A RESULT_OK carrying a personal recipe id finishes browse and passes that id on
		// unchanged as its own result.
		assertTrue(browse.isFinishing());
		assertEquals("p1", shadowOf(browse).getResultIntent().getStringExtra("com.valvidor.core.result.PERSONAL_RECIPE_ID"));
	}

	@Test
	public void searchListsMatchesAndSuggestionsAndOpensThePickedRecipe() throws Exception {
		open();
		// Menu item 0 opens search.
		shadowOf(browse).clickMenuItem(0);
		SearchSharedRecipeActivity search = next(browse, SearchSharedRecipeActivity.class);
		// Before anything is typed, the empty view shows the backend's suggestions; selfie is the
		// third.
		Backends.await(() -> "selfie".equals(text(search.findViewById(R.id.empty_list_root), R.id.suggestion3)));

		((EditText) search.findViewById(R.id.search_edit_text)).setText("photo");
		// Advances the main looper's clock by one second so that work posted with a delay after
		// typing runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		RecyclerView results = (RecyclerView) search.findViewById(R.id.browse_recipes_list_list);
		// "photo" matches both s1 and s2.
		Backends.await(() -> results.getChildCount() == 2);

		// Clicking the second suggestion, drive, narrows the results to s2.
		search.findViewById(R.id.suggestion2).performClick();
		Backends.await(() -> results.getChildCount() == 1);
		assertEquals("Photo to drive", ((RecipeDoCardView) results.getChildAt(0)).getCardName());
		results.getChildAt(0).performClick();
		Intent open = shadowOf(search).getNextStartedActivityForResult().intent;
		assertEquals("s2", open.getStringExtra(Navigator.EXTRA_SHARED_RECIPE_ID));
	}

	/**
	 * The channels (the recipe cards' colours and icons) are in the database, as after a sync.
	 */
	private static void sync() throws Exception {
		SyncManager.getInstance(Robolectric.setupActivity(Activity.class)).syncAll();
		// Channel 56 is polled as the sign that the sync has stored the channels.
		Backends.await(() -> ChannelStore.getChannel("56") != null);
	}

	private static String text(android.view.View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	// Takes the next activity started from the given one, checks its class, and sets up that
	// activity from the same intent; each call consumes one recorded intent.
	private static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
