/*
 * Robolectric tests of the camera's on-screen controls. Each test launches a camera with one
 * recipe, clicks a control, idles the main looper, and reads the result from the activity's views
 * or from the preview's camera. The filter choice must survive close() and a fresh launch. Flash,
 * camera switching and tap-to-focus must each change only their own camera state and never take a
 * photo, which is checked by the absence of a preview view.
 */
package com.valvidor.docamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvidor.docamera.device.ShadowCameraDevice;
import com.valvidor.docamera.device.ShadowGlSurface;
import com.valvidor.docamera.views.AutoFocusCrosshair;
import com.valvidor.docamera.views.CameraPreview;
import com.valvidor.lib.AppPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowCameraDevice.class, ShadowGlSurface.class})
public class ControlsTest {

	@After
	public void stopBackend() {
		CameraScreens.close();
	}

	@Test
	public void theFilterButtonCyclesFourFiltersAndTheChoiceSurvivesARestart() throws Exception {
		CameraScreens.signedInWithRecipes("Post to the blog");
		CameraActivity activity = CameraScreens.launchWithPages(1);
		List<String> labels = new ArrayList<String>();
		// Five clicks over four filters wrap round once: retro, bright, grayscale, off, then retro
		// again.
		for (int i = 0; i < 5; i++) {
			labels.add(nextFilter(activity));
		}
		assertEquals(Arrays.asList(activity.getString(R.string.filter_retro), activity.getString(R.string.filter_bright),
				activity.getString(R.string.filter_grayscale), activity.getString(R.string.filter_off),
				activity.getString(R.string.filter_retro)), labels);

		// close() destroys the screen. The fresh launch must resume from the last choice, retro,
		// so its first click gives bright.
		CameraScreens.close();
		activity = CameraScreens.launchWithPages(1);
		assertEquals(activity.getString(R.string.filter_bright), nextFilter(activity));
	}

	@Test
	public void flashSwitchAndTapToFocusDoTheirOwnJobs() throws Exception {
		CameraScreens.signedInWithRecipes("Post to the blog");
		// A returning user: the first-run hint, which takes taps on the page, was dismissed.
		AppPreferences.setHintDismissed(RuntimeEnvironment.getApplication(), true);
		CameraActivity activity = CameraScreens.launchWithPages(1);
		// The CameraPreview is read as the first child of the preview container.
		CameraPreview preview = (CameraPreview) ((ViewGroup) activity.findViewById(
				R.id.camera_pager_background_preview_container)).getChildAt(0);

		activity.findViewById(R.id.camera_pager_background_button_flash).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The flash button sets the camera's flash mode to on.
		assertEquals(Camera.Parameters.FLASH_MODE_ON, preview.getCamera().getParameters().getFlashMode());
		// No preview view means that no photo was taken.
		assertNull(activity.findViewById(R.id.preview));

		activity.findViewById(R.id.camera_pager_background_button_switch_camera).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(preview.isFrontCamera());
		// The switch opens camera id 1, the front camera, according to the shadow's record of
		// opened cameras.
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		assertNull(activity.findViewById(R.id.preview));

		// The front camera has no flash; it focuses where the preview is tapped all the same.
		View pager = activity.findViewById(R.id.do_pager);
		long down = SystemClock.uptimeMillis();
		// A tap at (100, 150) on the pager is passed through to the preview as a focus request.
		pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 150, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 100, 150, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(preview.getCamera()).hasRequestedAutoFocus());
		int size = activity.getResources().getDimensionPixelSize(R.dimen.camera_focus_indicator_size);
		View crosshair = crosshair(preview);
		// The crosshair is centred on the tap: with a size of 80 px its translation would be 100 -
		// 40 = 60 and 150 - 40 = 110, within half a pixel.
		assertEquals(100 - size / 2f, crosshair.getTranslationX(), 0.5f);
		assertEquals(150 - size / 2f, crosshair.getTranslationY(), 0.5f);
	}

	// Clicks the filter button, runs the pending main-looper tasks, then returns the label now
	// shown.
	private static String nextFilter(CameraActivity activity) {
		activity.findViewById(R.id.camera_filter_btn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return ((TextView) activity.findViewById(R.id.filter_name)).getText().toString();
	}

	// Returns the first AutoFocusCrosshair among the preview's children, or fails the test when
	// there is none.
	private static View crosshair(CameraPreview preview) {
		for (int i = 0; i < preview.getChildCount(); i++) {
			if (preview.getChildAt(i) instanceof AutoFocusCrosshair) {
				return preview.getChildAt(i);
			}
		}
		throw new AssertionError("no crosshair");
	}
}
