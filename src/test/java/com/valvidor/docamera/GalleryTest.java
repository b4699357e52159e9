/*
 * Robolectric tests for the photo gallery and the long press on its button. Picking a stored
 * image, or sliding up the newest photo with a long press, makes the do button send that photo.
 * The photo can go unchanged, drawn on, or captioned, depending on where the button is released.
 * One test also checks that the volume key is ignored while the gallery grid is open and takes a
 * picture again once it is dismissed. openGallery and slideUpNewest wrap the taps and main-looper
 * idling that each step needs.
 */
package com.valvidor.docamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;

import com.valvidor.docamera.device.ShadowCameraDevice;
import com.valvidor.docamera.device.ShadowGlSurface;
import com.valvidor.docamera.sync.PhotoSyncService;
import com.valvidor.lib.AppPreferences;
import com.valvidor.standin.Backend;
import com.valvidor.testing.Backends;

import java.time.Duration;
import java.util.Base64;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowCameraDevice.class, ShadowGlSurface.class})
public class GalleryTest {

	// Set at the start of each test and read when checking the uploaded photos.
	private Backend backend;

	@After
	public void stopBackend() {
		CameraScreens.close();
	}

	@Test
	public void aPickedImageFromTheDevicesStorageReachesTheBackend() throws Exception {
		backend = CameraScreens.signedInWithRecipes("Post to the blog");
		// Two solid images are stored, the green one first, so the gallery has a known older and
		// newer entry.
		CameraScreens.storeImage("older.jpg", CameraScreens.solidPicture(Color.GREEN));
		CameraScreens.storeImage("newer.jpg", CameraScreens.solidPicture(Color.RED));
		CameraActivity activity = CameraScreens.launchWithPages(1);

		GridView grid = openGallery(activity);
		assertEquals(2, grid.getCount());
		// Position 0 is the newest image. Column 1 of its cursor row holds a string ending in the
		// file name.
		assertTrue(((Cursor) grid.getItemAtPosition(0)).getString(1).endsWith("newer.jpg"));
		grid.performItemClick(grid.getChildAt(0), 0, grid.getItemIdAtPosition(0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// After a pick, the grid is gone from the view hierarchy and the preview shows the picked
		// image.
		assertNull(activity.findViewById(R.id.recent_photo_grid));
		assertTrue(activity.findViewById(R.id.preview).isShown());

		View button = CameraScreens.doButton(activity);
		// Releasing at the button's centre, with no sideways offset, sends the previewed photo as
		// it is.
		CameraScreens.release(button, CameraScreens.press(button), button.getWidth() / 2f, button.getHeight() / 2f);
		// Instead of waiting for the upload, the test takes the service intent that the release
		// started and runs PhotoSyncService by hand on it.
		Intent sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(PhotoSyncService.class.getName(), sync.getComponent().getClassName());
		Robolectric.buildIntentService(PhotoSyncService.class, sync).create().handleIntent();
		Backends.await(() -> backend.photos().size() == 1);
		assertEquals("newer.jpg", backend.photos().get(0).get("file_name").getAsString());
	}

	@Test
	public void aLongPressSendsTheNewestPhotoThatItShowsEditedCaptionedOrNot() throws Exception {
		backend = CameraScreens.signedInWithRecipes("Post to the blog");
		CameraScreens.storeImage("older.jpg", CameraScreens.solidPicture(Color.GREEN));
		CameraScreens.storeImage("newer.jpg", CameraScreens.solidPicture(Color.RED));
		CameraActivity activity = CameraScreens.launchWithPages(1);
		GridView grid = openGallery(activity);
		// Position 1 is the older image because the grid lists the newest first.
		grid.performItemClick(grid.getChildAt(1), 1, grid.getItemIdAtPosition(1));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		View button = CameraScreens.doButton(activity);
		CameraScreens.release(button, CameraScreens.press(button), button.getWidth() / 2f, button.getHeight() / 2f);
		CameraScreens.awaitSent(() -> backend.photos().size() == 1);
		assertEquals("older.jpg", backend.photos().get(0).get("file_name").getAsString());

		// The long press slides up the newest photo, so the next centre release sends newer.jpg.
		slideUpNewest(activity);
		CameraScreens.release(button, CameraScreens.press(button), button.getWidth() / 2f, button.getHeight() / 2f);
		CameraScreens.awaitSent(() -> backend.photos().size() == 2);
		assertEquals("newer.jpg", backend.photos().get(1).get("file_name").getAsString());

		// Released to the right: the drawing editor takes the photo and sends it.
		slideUpNewest(activity);
		// Release at 4.5 widths, four widths right of the centre.
		CameraScreens.release(button, CameraScreens.press(button), button.getWidth() * 4.5f, button.getHeight() / 2f);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		activity.findViewById(R.id.send_btn).performClick();
		CameraScreens.awaitSent(() -> backend.photos().size() == 3);
		byte[] jpeg = Base64.getDecoder().decode(backend.photos().get(2).get("image").getAsString());
		Bitmap sent = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
		// The photo is solid red, so the centre pixel's red must stay above 200. The failure
		// message shows the pixel in hex.
		assertTrue(Integer.toHexString(sent.getPixel(sent.getWidth() / 2, sent.getHeight() / 2)),
				Color.red(sent.getPixel(sent.getWidth() / 2, sent.getHeight() / 2)) > 200);

		// A camera photo is saved and scanned, so it becomes the newest photo that a long press sends.
		// It is narrower than the screen, so the editor shows the loaded photo itself, unscaled.
		ShadowCameraDevice.setPicture(Bitmap.createScaledBitmap(CameraScreens.solidPicture(Color.BLUE), 240, 180, false));
		// With nothing slid up, a centre release takes a camera picture and sends it.
		CameraScreens.release(button, CameraScreens.press(button), button.getWidth() / 2f, button.getHeight() / 2f);
		CameraScreens.awaitSent(() -> backend.photos().size() == 4);
		// The camera photo's file name is kept so the next long press can be checked against it.
		String cameraFile = backend.photos().get(3).get("file_name").getAsString();
		slideUpNewest(activity);
		CameraScreens.release(button, CameraScreens.press(button), button.getWidth() / 2f, button.getHeight() / 2f);
		CameraScreens.awaitSent(() -> backend.photos().size() == 5);
		assertEquals(cameraFile, backend.photos().get(4).get("file_name").getAsString());

		// Released to the left: the photo takes a caption, drawn into the shown photo, and is sent.
		slideUpNewest(activity);
		// Release at -3.5 widths, four widths left of the centre.
		CameraScreens.release(button, CameraScreens.press(button), button.getWidth() * -3.5f, button.getHeight() / 2f);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		EditText caption = (EditText) activity.findViewById(R.id.photo_editing_edt);
		caption.setText("Kiln shelf");
		caption.onEditorAction(EditorInfo.IME_ACTION_DONE);
		shadowOf(Looper.getMainLooper()).idle();
		activity.findViewById(R.id.send_btn).performClick();
		CameraScreens.awaitSent(() -> backend.photos().size() == 6);
		assertEquals("Kiln shelf", backend.photos().get(5).get("caption").getAsString());
	}

	@Test
	public void afterTheGalleryIsDismissedTheVolumeKeyTakesAPictureAgain() throws Exception {
		backend = CameraScreens.signedInWithRecipes("Post to the blog");
		CameraActivity activity = CameraScreens.launchWithPages(1);
		// Volume keys only take pictures once this preference is on.
		AppPreferences.setVolumeButtonsEnabled(activity, true);
		KeyEvent volumeUp = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);

		openGallery(activity);
		// While the grid is open, the key is not handled and onKeyDown returns false.
		assertEquals(false, activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volumeUp));
		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Back has removed the grid from the view hierarchy.
		assertNull(activity.findViewById(R.id.recent_photo_grid));

		// The key is handled again, and the picture it takes reaches the backend.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volumeUp));
		CameraScreens.awaitSent(() -> backend.photos().size() == 1);
	}

	/**
	 * A long press on the gallery button; the newest photo slides up once it has loaded.
	 */
	private static void slideUpNewest(final CameraActivity activity) throws Exception {
		// Three seconds of main-looper time let earlier sends and photo loading settle before the
		// long press.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		activity.findViewById(R.id.gallery_btn).performLongClick();
		// findViewById returns null while the preview is not attached, so the null check comes
		// before isShown.
		Backends.await(() -> activity.findViewById(R.id.preview) != null && activity.findViewById(R.id.preview).isShown());
	}

	private static GridView openGallery(CameraActivity activity) {
		activity.findViewById(R.id.gallery_btn).performClick();
		// One second lets the grid open. The cast passes null through if the grid is not there.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return (GridView) activity.findViewById(R.id.recent_photo_grid);
	}
}
