/*
 * Robolectric tests for LinkActivity's handling of docamera links. A shared-recipe link opens
 * WebSharedRecipeActivity for a result. The test then calls that page's script interface to
 * activate a channel and turn the recipe on, and passes the result back to the link screen, which
 * starts the camera with a page for the new recipe. An activation link posts a
 * ServiceActivatedEvent on the shared bus, and an unknown link only finishes. For that second case
 * the test object registers itself on the bus and gathers the events in a list.
 */
package com.valvidor.docamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.squareup.otto.Subscribe;
import com.valvidor.docamera.device.MediaStoreStandIn;
import com.valvidor.docamera.device.ShadowCameraDevice;
import com.valvidor.docamera.device.ShadowGlSurface;
import com.valvidor.lib.activity.WebSharedRecipeActivity;
import com.valvidor.lib.database.ChannelStore;
import com.valvidor.lib.dolib.Navigator;
import com.valvidor.lib.events.BusProvider;
import com.valvidor.lib.events.ServiceActivatedEvent;
import com.valvidor.lib.sync.SyncManager;
import com.valvidor.standin.Backend;
import com.valvidor.testing.Backends;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowCameraDevice.class, ShadowGlSurface.class})
public class LinkActivityTest {

	// Filled by onServiceActivated, and only while this object is registered on the bus.
	private final List<ServiceActivatedEvent> events = new ArrayList<>();
	private Backend backend;

	@After
	public void tearDown() {
		CameraScreens.close();
	}

	@Subscribe
	public void onServiceActivated(ServiceActivatedEvent event) {
		events.add(event);
	}

	@Test
	public void aSharedRecipeLinkOpensItsScreenAndTurningItOnGivesTheCameraAPageForIt() throws Exception {
		// No recipe names are given, so the camera starts with no pages until one is turned on.
		backend = CameraScreens.signedInWithRecipes();
		backend.addChannel("55", "Email");
		backend.addSharedRecipe("s1", "Photo to email", "camera", "55");
		// A full sync runs, and the test waits until channel 55 is stored locally before opening
		// the link.
		SyncManager.getInstance(Robolectric.setupActivity(Activity.class)).syncAll();
		Backends.await(() -> ChannelStore.getChannel("55") != null);

		LinkActivity link = open("docamera://shared_recipe/s1");
		ShadowActivity.IntentForResult opened = shadowOf(link).getNextStartedActivityForResult();
		// The shared recipe screen must be started for a result with request code 17.
		assertEquals(17, opened.requestCode);
		assertEquals(WebSharedRecipeActivity.class.getName(), opened.intent.getComponent().getClassName());
		// The same intent is also the next entry in the plain started-activity queue.
		assertEquals(opened.intent, shadowOf(link).getNextStartedActivity());
		WebSharedRecipeActivity screen = Robolectric.buildActivity(WebSharedRecipeActivity.class, opened.intent)
				.setup().get();
		Backends.await(() -> "Photo to email".equals(screen.getTitle()));
		// The web view loads the backend's page for shared recipe s1.
		assertEquals(backend.url() + "/shared_recipes/s1", shadowOf(screen.getWebView()).getLastLoadedUrl());

		// What the page's script would call: a channel's activation opens in the browser only with a
		// valid session, then Turn on.
		WebSharedRecipeActivity.SharedRecipeJavascriptInterface page =
				(WebSharedRecipeActivity.SharedRecipeJavascriptInterface) screen.getWebView().getJavascriptInterface();
		// With a valid session, activate opens the given URL as the data of a new activity.
		page.activate("https://example.com/activate/55");
		Backends.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
		assertEquals(Uri.parse("https://example.com/activate/55"), shadowOf(screen).getNextStartedActivity().getData());
		// Making the users endpoint return 401 invalidates the session check, so the second
		// activate shows the sign-in denied toast and starts nothing.
		backend.fail("/api/v2/users", 401);
		page.activate("https://example.com/activate/55");
		String denied = screen.getString(com.valvidor.lib.R.string.web_sign_in_denied);
		Backends.await(() -> denied.equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(screen).getNextStartedActivity());

		// Turning the recipe on finishes the screen. Its result carries the new personal recipe's
		// id, and the backend record for that id points back to shared recipe s1.
		page.turnOn();
		Backends.await(screen::isFinishing);
		String recipeId = shadowOf(screen).getResultIntent().getStringExtra("com.valvidor.core.result.PERSONAL_RECIPE_ID");
		assertEquals("s1", backend.personalRecipe(CameraScreens.USER, recipeId).get("shared_recipe_id").getAsString());

		// Handing the screen's result back to LinkActivity makes it finish and start the camera.
		shadowOf(link).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
		assertTrue(link.isFinishing());
		Intent cameraIntent = shadowOf(link).getNextStartedActivity();
		MediaStoreStandIn.install();
		CameraActivity camera = CameraScreens.open(cameraIntent).get();
		// The camera's pager gets exactly one page, for the recipe just turned on.
		Backends.await(() -> camera.pagerController.adapter.getCount() == 1);
		assertEquals(recipeId, camera.pagerController.adapter.getRecipeId(0));
	}

	@Test
	public void anActivationLinkPostsTheServiceAndAnUnknownLinkFinishes() {
		// Registration lets onServiceActivated receive the events this test checks.
		BusProvider.getInstance().register(this);
		try {
			assertTrue(open("docamera://url/x/42/activate_done").isFinishing());
			// The service id is taken from the activation link's path, 42 here.
			assertEquals("42", events.get(0).serviceId);
			assertTrue(open("docamera://somewhere/else").isFinishing());
			// The unknown link posts nothing, so the list still holds only the first event.
			assertEquals(1, events.size());
		} finally {
			// Unregistering in finally keeps a failed assertion from leaving this object on the
			// shared bus.
			BusProvider.getInstance().unregister(this);
		}
	}

	private static LinkActivity open(String link) {
		// setup runs the activity through create, start and resume with a view intent for the
		// link.
		return Robolectric.buildActivity(LinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
	}
}
