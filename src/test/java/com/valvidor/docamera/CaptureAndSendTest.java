package com.valvidor.docamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.valvidor.docamera.device.ShadowCameraDevice;
import com.valvidor.docamera.device.ShadowGlSurface;
import com.valvidor.lib.AppPreferences;
import com.valvidor.lib.database.TriggerEventQuery;
import com.valvidor.lib.dolib.view.StatusDotView;
import com.valvidor.standin.Backend;
import com.valvidor.testing.Backends;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowCameraDevice.class, ShadowGlSurface.class})
public class CaptureAndSendTest {

	// A single solid colour, so the centre pixel of the sent JPEG can be compared with it despite
	// compression loss.
	private static final int PICTURE = Color.rgb(40, 90, 200);

	// Assigned by each test and stopped through CameraScreens.close in the @After hook.
	private Backend backend;

	@After
	public void stopBackend() {
		CameraScreens.close();
	}

	@Test
	public void holdOnTheSecondPageAndReleaseSendsThePictureToThatRecipe() throws Exception {
		backend = CameraScreens.signedInWithRecipes("Post to the blog", "Mail it home", "Save to the album");
		ShadowCameraDevice.setPicture(CameraScreens.solidPicture(PICTURE));
		// Grants location permission and gives GPS a fix, so the upload carries the coordinates
		// checked below.
		CameraScreens.locateDevice(52.52, 13.405);
		CameraActivity activity = CameraScreens.launchWithPages(3);
		CameraScreens.swipeLeft(activity.pagerController.getView().findViewById(R.id.do_pager));
		// After one swipe the current recipe must be the one at position 1.
		String recipeId = activity.pagerController.getCurrentRecipeId();
		assertEquals(activity.pagerController.adapter.getRecipeId(1), recipeId);

		ViewGroup dots = (ViewGroup) activity.findViewById(R.id.do_pager_status_dots_touch_target);
		final List<Object> dotTags = new ArrayList<Object>();
		// Records the tag of each status dot added while the photo is sent. Removals are not
		// tracked, because the dot count is checked once it should be zero.
		dots.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
			@Override
			public void onChildViewAdded(View parent, View child) {
				assertTrue(child instanceof StatusDotView);
				dotTags.add(child.getTag());
			}

			@Override
			public void onChildViewRemoved(View parent, View child) {
			}
		});
		View button = CameraScreens.doButton(activity);
		// press sends only ACTION_DOWN, and the preview must be on screen while the finger is
		// held.
		long down = CameraScreens.press(button);
		assertTrue(activity.findViewById(R.id.preview).isShown());
		// Lifting at the button's own centre, inside it, is the release that sends.
		CameraScreens.release(button, down, button.getWidth() / 2f, button.getHeight() / 2f);

		CameraScreens.awaitSent(() -> backend.photos().size() == 1);
		JsonObject photo = backend.photos().get(0);
		assertEquals(recipeId, photo.get("recipe_id").getAsString());
		// The coordinates arrive as strings, so they are parsed before comparison with a tight
		// tolerance.
		assertEquals(52.52, Double.parseDouble(photo.get("latitude").getAsString()), 1e-9);
		assertEquals(13.405, Double.parseDouble(photo.get("longitude").getAsString()), 1e-9);
		// The image field is the JPEG, encoded as Base64.
		byte[] jpeg = Base64.getDecoder().decode(photo.get("image").getAsString());
		Bitmap sent = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
		// Each channel of the centre pixel must lie within 12 of the picture's colour to allow for
		// JPEG loss.
		assertClose(PICTURE, sent.getPixel(sent.getWidth() / 2, sent.getHeight() / 2));

		// The event's status dot took the photo's ripple; then both are gone.
		assertEquals(Arrays.asList(photo.get("event_id").getAsString()), dotTags);
		// Three seconds of looper time let the dot and the preview run out and be removed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(0, dots.getChildCount());
		assertNull(activity.findViewById(R.id.preview));
	}

	@Test
	public void releaseAboveCancelsAndSendsNothing() throws Exception {
		backend = CameraScreens.signedInWithRecipes("Post to the blog");
		CameraActivity activity = CameraScreens.launchWithPages(1);

		View button = CameraScreens.doButton(activity);
		long down = CameraScreens.press(button);
		// Lifts at three button heights above the button: with a height of 200 px the finger ends
		// at y = -600, above the view, which cancels.
		CameraScreens.release(button, down, button.getWidth() / 2f, -button.getHeight() * 3f);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		assertNull(activity.findViewById(R.id.preview));
		// A cancelled capture leaves no trigger event in the local table.
		assertEquals(0, TriggerEventQuery.getAllTriggerEvents().size());
	}

	@Test
	public void aFastTapAfterComingBackSendsOnceThePictureArrives() throws Exception {
		backend = CameraScreens.signedInWithRecipes("Post to the blog");
		ActivityController<CameraActivity> screen = CameraScreens.launch();
		final CameraActivity activity = screen.get();
		Backends.await(() -> activity.pagerController.adapter.getCount() == 1);
		// Pausing and resuming is the "coming back" case, in which the camera starts again before
		// the tap.
		screen.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();

		View button = CameraScreens.doButton(activity);
		long down = android.os.SystemClock.uptimeMillis();
		// The finger goes down and runs only the next main-looper task before it lifts 20 ms
		// later, so the tap ends before the picture arrives; the photo must still be sent once the
		// picture comes.
		button.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN,
				button.getWidth() / 2f, button.getHeight() / 2f, 0));
		shadowOf(Looper.getMainLooper()).runToNextTask();
		button.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 20, android.view.MotionEvent.ACTION_UP,
				button.getWidth() / 2f, button.getHeight() / 2f, 0));

		CameraScreens.awaitSent(() -> backend.photos().size() == 1);
		assertEquals("r1", backend.photos().get(0).get("recipe_id").getAsString());
	}

	@Test
	public void volumeKeysTakeAndSendAPictureOnlyWhenTheSettingIsOn() throws Exception {
		backend = CameraScreens.signedInWithRecipes("Post to the blog");
		CameraActivity activity = CameraScreens.launchWithPages(1);

		KeyEvent volumeDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN);
		// With the setting off, the key is not consumed and no preview appears.
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, volumeDown));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(activity.findViewById(R.id.preview));

		// The settings switch writes the preference the camera reads.
		AppPreferences.setVolumeButtonsEnabled(activity, true);
		// With the preference on, the same key event is consumed and starts a photo for the only
		// recipe, r1.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, volumeDown));
		CameraScreens.awaitSent(() -> backend.photos().size() == 1);
		assertEquals("r1", backend.photos().get(0).get("recipe_id").getAsString());
	}

	@Test
	public void theWaitingNotificationGoesOnceALaterSyncSendsThePhoto() throws Exception {
		backend = CameraScreens.signedInWithRecipes("Post to the blog");
		// Every post to /do/photos fails with status 500 until recover is called.
		backend.fail("/do/photos", 500);
		CameraActivity activity = CameraScreens.launchWithPages(1);
		AppPreferences.setVolumeButtonsEnabled(activity, true);
		KeyEvent volumeDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN);
		NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);

		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, volumeDown));
		// The failed upload leaves one notification, counting one photo waiting.
		CameraScreens.awaitSent(() -> notifications.getActiveNotifications().length == 1);
		assertEquals("Photos waiting to be sent: 1", notifications.getActiveNotifications()[0].getNotification()
				.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		backend.recover("/do/photos");
		// Lets pending main-looper work run after the backend recovers, before the second photo is
		// taken.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// An event is stamped to the second and is one per recipe and second, so the later photo
		// comes a second later on the wall clock too.
		Thread.sleep(1000);
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, volumeDown));
		// A size of 2 means the second sync sent the waiting photo along with the new one, and the
		// waiting notification is then removed.
		CameraScreens.awaitSent(() -> backend.photos().size() == 2 && notifications.getActiveNotifications().length == 0);
	}

	// Fails with the actual colour in hex if any RGB channel differs by 12 or more.
	private static void assertClose(int expected, int actual) {
		assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 12
				&& Math.abs(Color.green(expected) - Color.green(actual)) < 12
				&& Math.abs(Color.blue(expected) - Color.blue(actual)) < 12);
	}
}
