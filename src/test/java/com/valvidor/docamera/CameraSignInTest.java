/*
 * Robolectric tests of the camera's first launch without a session. setUp gives the backend a user
 * and two recipes but clears the stored access token, so the camera starts the login activity for
 * a result, and it keeps that intent. Each test hands a result back to the camera through
 * receiveResult: either from a real IntroActivity driven through its sign-in form, or a cancel.
 * The camera then shows the user's recipes or finishes.
 */
package com.valvidor.docamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.valvidor.docamera.device.ShadowCameraDevice;
import com.valvidor.docamera.device.ShadowGlSurface;
import com.valvidor.lib.AppPreferences;
import com.valvidor.lib.dolib.IdRes;
import com.valvidor.lib.dolib.activity.IntroActivity;
import com.valvidor.testing.Backends;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowCameraDevice.class, ShadowGlSurface.class})
public class CameraSignInTest {

	// Kept so the camera can be paused and resumed around the delivery of the login result.
	private ActivityController<CameraActivity> controller;
	private CameraActivity camera;
	private Intent login;

	@Before
	public void launchWithoutSession() throws Exception {
		CameraScreens.signedInWithRecipes("Post to the blog", "Mail it home");
		// Removing the token makes the app see no session, although the backend has a user signed
		// in.
		AppPreferences.setAccessToken(RuntimeEnvironment.getApplication(), null);
		controller = CameraScreens.launch();
		camera = controller.get();
		// The intent the camera started for a result; each test delivers its result back with it.
		login = shadowOf(camera).getNextStartedActivityForResult().intent;
	}

	@After
	public void stopBackend() {
		CameraScreens.close();
	}

	@Test
	public void aFreshInstallSignsInAndReturnsToTheUsersRecipes() throws Exception {
		assertEquals(IntroActivity.class.getName(), login.getComponent().getClassName());
		final IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, login).setup().get();
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) intro.findViewById(IdRes.intro_do_pager);
		// The sign-in form is on the last page of the intro pager, so the pager is moved there
		// before the fields are filled.
		pager.setCurrentItem(pager.getAdapter().getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		((EditText) intro.findViewById(IdRes.intro_sign_in_login)).setText(CameraScreens.USER);
		((EditText) intro.findViewById(IdRes.intro_sign_in_password)).setText("secret");
		intro.findViewById(IdRes.intro_sign_in_button).performClick();
		// Sign-in runs asynchronously, and the intro activity finishes only once it succeeds.
		Backends.await(() -> intro.isFinishing());

		// Pausing before delivering the result and resuming after it follows the lifecycle order
		// in which a result arrives before onResume.
		controller.pause();
		shadowOf(camera).receiveResult(login, shadowOf(intro).getResultCode(), shadowOf(intro).getResultIntent());
		controller.resume();
		// pagerController can be null until the camera builds its pages after sign-in, so it is
		// checked before the count.
		Backends.await(() -> camera.pagerController != null && camera.pagerController.adapter.getCount() == 2);
	}

	@Test
	public void backFromTheLoginClosesTheCamera() {
		// Cancelling the login, as pressing back does, must finish the camera.
		shadowOf(camera).receiveResult(login, android.app.Activity.RESULT_CANCELED, null);

		assertTrue(camera.isFinishing());
	}
}
