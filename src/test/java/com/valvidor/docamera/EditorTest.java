package com.valvidor.docamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.valvidor.docamera.device.ShadowCameraDevice;
import com.valvidor.docamera.device.ShadowGlSurface;
import com.valvidor.standin.Backend;

import java.time.Duration;
import java.util.Base64;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowCameraDevice.class, ShadowGlSurface.class})
public class EditorTest {

	// The fake camera picture is filled with this colour. Its blue of 160 lets the pixel count
	// tell picture pixels apart from near-white stroke pixels.
	private static final int PICTURE = Color.rgb(20, 40, 160);

	// Set by holdAndRelease, so it is null until a test has called that helper.
	private Backend backend;

	@After
	public void stopBackend() {
		// Runs after every test, passing or failing, so no backend or screen state carries into
		// the next test.
		CameraScreens.close();
	}

	@Test
	public void releaseRightDrawAndSendUploadsTheStroke() throws Exception {
		// With 4 widths the release lands at 4.5 button widths from the left edge, which is four
		// widths right of the centre.
		CameraActivity activity = holdAndRelease(4f);
		View photo = activity.findViewById(R.id.photo_editing_img);
		long down = SystemClock.uptimeMillis();
		// The stroke is a horizontal line at mid height across the photo view.
		float y = photo.getHeight() / 2f;
		photo.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, photo.getWidth() * 0.1f, y, 0));
		// Eight moves at 10 ms apart step x from 20% to 90% of the width: step 1 gives 0.1 + 0.1 =
		// 0.2 and step 8 gives 0.9.
		for (int step = 1; step <= 8; step++) {
			photo.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE,
					photo.getWidth() * (0.1f + 0.1f * step), y, 0));
		}
		photo.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, photo.getWidth() * 0.9f, y, 0));

		activity.findViewById(R.id.send_btn).performClick();
		// The upload runs off the test thread, so the test waits until the backend holds exactly
		// one photo.
		CameraScreens.awaitSent(() -> backend.photos().size() == 1);
		Bitmap sent = decode(backend.photos().get(0));
		int[] pixels = new int[sent.getWidth() * sent.getHeight()];
		sent.getPixels(pixels, 0, sent.getWidth(), 0, 0, sent.getWidth(), sent.getHeight());
		int stroke = 0;
		int picture = 0;
		for (int pixel : pixels) {
			// Near-white pixels count as stroke. Pixels whose blue is within 20 of 160 count as
			// picture. Anything else, such as blended JPEG edges, is not counted.
			if (Color.red(pixel) > 200 && Color.green(pixel) > 200 && Color.blue(pixel) > 200) {
				stroke++;
			} else if (Math.abs(Color.blue(pixel) - Color.blue(PICTURE)) < 20) {
				picture++;
			}
		}
		// The line spans about 80% of the width. For a 1000 px wide photo it covers 800 px, so it
		// must be more than 1.25 px thick on average to beat the width.
		assertTrue("stroke pixels: " + stroke, stroke > sent.getWidth());
		// The picture must still cover more pixels than the stroke, so the drawing is laid over
		// the photo rather than replacing it.
		assertTrue("picture pixels: " + picture, picture > stroke);
	}

	@Test
	public void releaseLeftTypeTurnAndSendUploadsTheCaption() throws Exception {
		// Minus 4 widths releases at -3.5 widths, four widths left of the centre, which the test
		// expects to open text entry.
		CameraActivity activity = holdAndRelease(-4f);
		EditText editText = (EditText) activity.findViewById(R.id.photo_editing_edt);
		assertTrue(editText.isShown());
		editText.setText("Hello camera");
		// Finishing entry with the done action turns the typed text into the caption view. Idling
		// then runs the work this posted to the main looper.
		editText.onEditorAction(EditorInfo.IME_ACTION_DONE);
		shadowOf(Looper.getMainLooper()).idle();

		// The caption is dragged up, then turned by two fingers side by side on it: the right one
		// moves below the left one.
		View caption = activity.findViewById(R.id.photo_editing_text);
		int[] at = new int[2];
		caption.getLocationInWindow(at);
		// The first finger sits 20 px left of the caption's centre. The second finger, placed 40
		// px to its right, therefore lands 20 px right of the centre, and both fall on the
		// caption.
		float x = at[0] + caption.getWidth() / 2f - 20;
		float y = at[1] + caption.getHeight() / 2f;
		View window = caption.getRootView();
		long down = SystemClock.uptimeMillis();
		// A one-finger drag straight up by 60 px, which should move the caption by the same
		// amount.
		window.dispatchTouchEvent(fingers(down, MotionEvent.ACTION_DOWN, x, y));
		window.dispatchTouchEvent(fingers(down, MotionEvent.ACTION_MOVE, x, y - 60));
		window.dispatchTouchEvent(fingers(down, MotionEvent.ACTION_UP, x, y - 60));
		assertEquals(-60f, caption.getTranslationY(), 1f);
		// The next gesture must start where the caption now is.
		y -= 60;
		window.dispatchTouchEvent(fingers(down, MotionEvent.ACTION_DOWN, x, y));
		// The pointer index is shifted into the action bits, so this is finger 1 going down at (x
		// + 40, y) while finger 0 stays at (x, y).
		window.dispatchTouchEvent(fingers(down, MotionEvent.ACTION_POINTER_DOWN
				| (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, x + 40, y));
		// The vector from finger 0 to finger 1 turns from (40, 0) to (0, 40). With y pointing
		// down, that is a turn from 0° to 90° clockwise, which gives the 90° rotation checked
		// below.
		window.dispatchTouchEvent(fingers(down, MotionEvent.ACTION_MOVE, x, y, x, y + 40));
		// Finger 1 lifts at its last position before finger 0 lifts alone, closing the gesture in
		// the order a real touchscreen reports it.
		window.dispatchTouchEvent(fingers(down, MotionEvent.ACTION_POINTER_UP
				| (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, x, y + 40));
		window.dispatchTouchEvent(fingers(down, MotionEvent.ACTION_UP, x, y));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(90f, caption.getRotation(), 1f);

		activity.findViewById(R.id.send_btn).performClick();
		CameraScreens.awaitSent(() -> backend.photos().size() == 1);
		// The caption travels as its own text field next to the image.
		assertEquals("Hello camera", backend.photos().get(0).get("caption").getAsString());
	}

	/**
	 * Holds the do button, then releases it this many button widths to the side.
	 */
	private CameraActivity holdAndRelease(float widths) throws Exception {
		// One recipe means the camera has a single page, and holding the do button acts on that
		// recipe.
		backend = CameraScreens.signedInWithRecipes("Post to the blog");
		ShadowCameraDevice.setPicture(CameraScreens.solidPicture(PICTURE));
		CameraActivity activity = CameraScreens.launchWithPages(1);
		View button = CameraScreens.doButton(activity);
		// The release point is the button's centre, 0.5 widths, plus the given number of widths to
		// the side.
		CameraScreens.release(button, CameraScreens.press(button), button.getWidth() * (0.5f + widths),
				button.getHeight() / 2f);
		// Two seconds of main-looper time let the editor open and load the picture before the test
		// touches its views.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return activity;
	}

	/**
	 * A touch by fingers 0, 1, ... at the given x, y pairs of the window.
	 */
	private static MotionEvent fingers(long down, int action, float... xy) {
		// Each x, y pair becomes one pointer. With an odd count, integer division drops the
		// trailing value.
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xy.length / 2];
		MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[xy.length / 2];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			// Ids equal array positions, so a pointer's index and id stay the same in every event
			// built here.
			ids[i].id = i;
			at[i] = new MotionEvent.PointerCoords();
			at[i].x = xy[2 * i];
			at[i].y = xy[2 * i + 1];
		}
		// The arguments after the coordinates are meta state 0, button state 0, x and y precision
		// 1, device id 0, edge flags 0, touchscreen source and flags 0.
		return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, ids.length, ids, at, 0, 0, 1, 1, 0, 0,
				InputDevice.SOURCE_TOUCHSCREEN, 0);
	}

	private static Bitmap decode(JsonObject photo) {
		// The backend keeps the uploaded JPEG as Base64 text under the image key. BitmapFactory
		// returns null if the bytes do not decode.
		byte[] jpeg = Base64.getDecoder().decode(photo.get("image").getAsString());
		return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
	}
}
