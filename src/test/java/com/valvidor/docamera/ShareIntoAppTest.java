/*
 * Drives CameraActivity through an ACTION_SEND image share under Robolectric, with the camera
 * device and GL surface shadowed and native graphics, and checks three outcomes against a backend
 * set up by CameraScreens. Each test signs in with some recipes, then shares through the private
 * share helpers, which idle the main looper so the activity's startup work has run before any
 * assertion. The successful path goes on to run the PhotoSyncService the activity started and
 * waits until the backend has recorded the photo. Cleanup after every test is left to
 * CameraScreens.close().
 */
package com.valvidor.docamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.valvidor.docamera.device.ShadowCameraDevice;
import com.valvidor.docamera.device.ShadowGlSurface;
import com.valvidor.docamera.sync.PhotoSyncService;
import com.valvidor.lib.database.PersonalRecipes;
import com.valvidor.lib.sync.SyncManager;
import com.valvidor.standin.Backend;
import com.valvidor.testing.Backends;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowCameraDevice.class, ShadowGlSurface.class})
public class ShareIntoAppTest {

	// Assigned by each test; only the first test reads it, to inspect the uploaded photos.
	private Backend backend;

	@After
	public void stopBackend() {
		CameraScreens.close();
	}

	@Test
	public void aSharedImageIsSentToTheCurrentRecipe() throws Exception {
		backend = CameraScreens.signedInWithRecipes("Post to the blog");
		// Recipes must be in the local PersonalRecipes store before sharing, or the activity takes
		// the no-recipes path the second test covers; the test polls until exactly one recipe is
		// stored.
		SyncManager.getInstance(RuntimeEnvironment.getApplication()).syncAll();
		Backends.await(() -> PersonalRecipes.getAll().size() == 1);

		CameraActivity activity = share();
		View button = CameraScreens.doButton(activity);
		// Presses the do button and then releases it at its centre, handing the press's result to
		// the release; this confirms the share, and the activity finishes.
		CameraScreens.release(button, CameraScreens.press(button), button.getWidth() / 2f, button.getHeight() / 2f);
		assertTrue(activity.isFinishing());

		// The activity starts the upload as a service instead of running it; the test takes that
		// recorded intent and runs PhotoSyncService with it.
		Intent sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(PhotoSyncService.class.getName(), sync.getComponent().getClassName());
		Robolectric.buildIntentService(PhotoSyncService.class, sync).create().handleIntent();
		// The upload is checked only on the backend, so the test polls until one photo has
		// arrived.
		Backends.await(() -> backend.photos().size() == 1);
		// The photo carries the synced recipe's id and the file name given in share().
		assertEquals("r1", backend.photos().get(0).get("recipe_id").getAsString());
		assertEquals("shared.jpg", backend.photos().get(0).get("file_name").getAsString());
	}

	@Test
	public void sharingWithoutRecipesShowsTheToast() throws Exception {
		// No recipe names are passed and no sync runs, so share() alone must raise the no-recipes
		// toast.
		backend = CameraScreens.signedInWithRecipes();
		share();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_share_no_recipes),
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sharingAnImageTheMediaStoreNoLongerHoldsShowsTheDecodeError() throws Exception {
		backend = CameraScreens.signedInWithRecipes("Post to the blog");
		CameraScreens.mediaStore();
		// Id 404 is appended to the media store's image uri; the test expects no image under it
		// once mediaStore() is set up, so decoding fails, a toast shows, and the activity still
		// finishes.
		CameraActivity activity = share(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 404));
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_decoding_photo),
				ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	/**
	 * An image on the device's storage is shared into the app from another app.
	 */
	private static CameraActivity share() throws Exception {
		// Stores a solid magenta picture as shared.jpg and shares the uri returned for it; that
		// name reappears as file_name on the backend.
		return share(CameraScreens.storeImage("shared.jpg", CameraScreens.solidPicture(Color.MAGENTA)));
	}

	private static CameraActivity share(Uri uri) {
		// An explicit intent with image/jpeg type and the uri as EXTRA_STREAM, as a sharing app
		// sends it, but addressed straight to CameraActivity so no chooser is involved.
		Intent send = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, uri)
				.setClass(RuntimeEnvironment.getApplication(), CameraActivity.class);
		CameraActivity activity = CameraScreens.open(send).get();
		// Runs what was posted to the main looper during startup, so the toasts and finishing the
		// callers check have taken place.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}
}
