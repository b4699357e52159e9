/*
 * Robolectric tests of the location permission page. Tapping Allow must request fine location, and
 * a grant seen after a pause and resume must finish the page with RESULT_OK. A refusal must show a
 * message that is still there after the activity is recreated.
 */
package com.valvidor.docamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CameraPermissionsActivityTest {

	private static final String LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;

	@Test
	public void grantingLocationCompletesThePage() {
		ActivityController<CameraPermissionsActivity> controller = Robolectric.buildActivity(CameraPermissionsActivity.class).setup();
		CameraPermissionsActivity activity = controller.get();
		find(activity, "Allow").performClick();
		assertEquals(LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

		// The grant is made on the application's shadow, and the pause and resume cycle is what
		// lets the page see it.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
		controller.pause().resume();

		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}

	@Test
	public void aRefusalIsShownAndSurvivesRotation() {
		ActivityController<CameraPermissionsActivity> controller = Robolectric.buildActivity(CameraPermissionsActivity.class).setup();
		find(controller.get(), "Allow").performClick();
		// Resuming without any grant is what the page takes as a refusal.
		controller.pause().resume();
		String denied = controller.get().getString(R.string.permission_denied);
		assertNotNull(find(controller.get(), denied));

		// recreate tears the activity down and builds a new one, so the lookups below run against
		// fresh views.
		controller.recreate();

		assertNotNull(find(controller.get(), denied));
		assertFalse(controller.get().isFinishing());
	}

	private static View find(Activity activity, String text) {
		return find(activity.findViewById(android.R.id.content), text);
	}

	private static View find(View view, String text) {
		// The search is depth-first, and the first TextView whose text has exactly these
		// characters wins. It returns null when none matches.
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
