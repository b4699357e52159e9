/*
 * Runs SyncManager against a local HTTP Backend that is seeded with one user, two channels and two
 * personal recipes, and signed in through Backends. The test registers itself on the Otto bus, so
 * each refresh, sync-finished and recipe-sent event is appended to one list in the order it
 * arrives. Each test then waits on that list's size, or on stored state, with Backends.await,
 * which runs the main looper. The checks cover the local stores after a sync, what a failing
 * endpoint leaves behind, and a photo trigger event that is kept after a failed upload and then
 * sent and removed once the endpoint answers again.
 */
package com.valvidor.lib.sync;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.google.gson.JsonObject;
import com.squareup.otto.Subscribe;
import com.valvidor.lib.SyncResult;
import com.valvidor.lib.database.ChannelStore;
import com.valvidor.lib.database.PersonalRecipes;
import com.valvidor.lib.database.SharedRecipeQuery;
import com.valvidor.lib.database.TriggerEventQuery;
import com.valvidor.lib.events.BusProvider;
import com.valvidor.lib.events.RecipeSentEvent;
import com.valvidor.lib.events.RefreshPersonalRecipesEvent;
import com.valvidor.lib.events.SyncFinishedEvent;
import com.valvidor.lib.object.SharedRecipe;
import com.valvidor.lib.object.TriggerEvent;
import com.valvidor.lib.sync.photo.PhotoEventContent;
import com.valvidor.standin.Backend;
import com.valvidor.testing.Backends;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SyncManagerTest {

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Assertions index into this list by position, so they depend on the order in which the app
	 * posts its events.
	 */
	private final List<Object> events = new ArrayList<>();
	private Backend backend;

	@Before
	public void setUp() throws Exception {
		// This must run before any SyncManager call, because it points the app's preferences at
		// this backend's URLs.
		backend = Backends.start();
		backend.addUser("ada", "secret");
		backend.addChannel("832369883", "Do Camera");
		backend.addChannel("55", "Email");
		// Both recipes use the two channel ids added just above, so the channel lookups after a
		// sync can find them.
		backend.addPersonalRecipe("ada", "r1", "Photo to email", "832369883", "55");
		backend.addPersonalRecipe("ada", "r2", "Photo to drive", "832369883", "55");
		// This has to come after addUser, because the backend maps the issued token to that login;
		// without a token every API request gets a 401.
		Backends.signIn(backend, "ada");
		BusProvider.getInstance().register(this);
	}

	@After
	public void tearDown() {
		// Unregistering keeps posts made after this test from reaching this instance's list.
		BusProvider.getInstance().unregister(this);
		backend.stop();
	}

	@Subscribe
	public void onSyncFinished(SyncFinishedEvent event) {
		events.add(event);
	}

	@Subscribe
	public void onRefresh(RefreshPersonalRecipesEvent event) {
		events.add(event);
	}

	@Subscribe
	public void onRecipeSent(RecipeSentEvent event) {
		events.add(event);
	}

	@Test
	public void syncAllFillsRecipesAndChannelsAndPostsTheEvents() throws Exception {
		SyncManager.getInstance(context).syncAll();
		Backends.await(() -> events.size() == 2);
		// On success the refresh event comes first and SyncFinishedEvent second.
		assertEquals(RefreshPersonalRecipesEvent.class, events.get(0).getClass());
		assertEquals(SyncResult.SUCCESS, ((SyncFinishedEvent) events.get(1)).getResult());
		assertEquals(2, PersonalRecipes.getAll().size());
		assertEquals("Photo to drive", PersonalRecipes.findById("r2").name);
		assertNotNull(ChannelStore.getChannel("55"));

		// The endpoint now answers 500, so this sync adds exactly one event: index 2, with FAILED
		// and no refresh event. The recipe count staying at 2 shows that a failed fetch keeps what
		// is already stored.
		backend.fail("/api/v2/personal_recipes", 500);
		SyncManager.getInstance(context).syncAll();
		Backends.await(() -> events.size() == 3);
		assertEquals(SyncResult.FAILED, ((SyncFinishedEvent) events.get(2)).getResult());
		assertEquals(2, PersonalRecipes.getAll().size());
	}

	@Test
	public void theFilteredSharedRecipeQueryMatchesPartOfAName() throws Exception {
		SyncManager.getInstance(context).syncAll();
		Backends.await(() -> events.size() == 2);
		SharedRecipe recipe = new SharedRecipe();
		recipe.id = "s1";
		recipe.name = "Mail the photo";
		recipe.triggerChannelId = "832369883";
		recipe.actionChannelId = "55";
		recipe.save();
		// "the pho" sits in the middle of "Mail the photo", so a count of 1 shows that the filter
		// matches any part of a name, not only its start.
		assertEquals(1, SharedRecipeQuery.queryFilteredSharedRecipes(context, "the pho").getCount());
	}

	@Test
	public void requestSyncSendsPhotoEventsAndKeepsFailedOnes() throws Exception {
		SyncManager.getInstance(context).syncAll();
		Backends.await(() -> events.size() == 2);
		File picture = new File(context.getCacheDir(), "photo.jpg");
		byte[] jpeg = {(byte) 0xff, (byte) 0xd8, 1, 2, 3, (byte) 0xff, (byte) 0xd9};
		// These bytes are compared byte for byte with the Base64-decoded upload at the end.
		Files.write(picture.toPath(), jpeg);
		TriggerEvent event = new TriggerEvent();
		event.appName = "DO_CAMERA";
		event.eventId = "e1";
		event.recipeId = "r2";
		event.occurredAt = "2016-03-01T12:00:00Z";
		event.content = PhotoEventContent.create(picture.getPath(), "hello");
		event.save();

		// The backend checks for failures before it records a photo, so the upload is rejected and
		// nothing is stored. The test waits until the kept event gets a lastFailedRetry.
		backend.fail("/do/photos", 500);
		SyncManager.getInstance(context).requestSync();
		Backends.await(() -> TriggerEventQuery.getAllTriggerEvents().asList().get(0).lastFailedRetry != null);
		assertEquals(0, backend.photos().size());

		backend.recover("/do/photos");
		// After recovery, syncMissing retries the kept event. That posts a RecipeSentEvent for r2
		// as the third event and removes the event from the store.
		SyncManager.getInstance(context).syncMissing(context);
		Backends.await(() -> events.size() == 3);
		assertEquals("r2", ((RecipeSentEvent) events.get(2)).getRecipe().id);
		assertEquals(0, TriggerEventQuery.getAllTriggerEvents().size());
		JsonObject photo = backend.photos().get(0);
		assertEquals("r2", photo.get("recipe_id").getAsString());
		// Only the file's base name is sent, not the cache path it was created under.
		assertEquals("photo.jpg", photo.get("file_name").getAsString());
		assertEquals("hello", photo.get("caption").getAsString());
		assertArrayEquals(jpeg, Base64.getDecoder().decode(photo.get("image").getAsString()));
	}
}
