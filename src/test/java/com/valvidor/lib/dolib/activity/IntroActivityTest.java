/*
 * Checks IntroActivity's sign-in against a backend with one user: the right password stores the
 * session and finishes with RESULT_OK, a wrong one shows a toast and stays, and back cancels. A
 * fresh backend and activity are built for each test, and signIn() fills and submits the form on
 * the pager's last page.
 */
package com.valvidor.lib.dolib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.valvidor.lib.AppSettings;
import com.valvidor.lib.R;
import com.valvidor.lib.dolib.IdRes;
import com.valvidor.standin.Backend;
import com.valvidor.testing.Backends;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

	private Backend backend;
	private IntroActivity activity;

	@Before
	public void setUp() throws Exception {
		backend = Backends.start();
		backend.addUser("alice", "secret");
		// setup() takes the activity through to resumed, so its pager and views exist.
		activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	@Test
	public void theRightPasswordStoresTheSessionAndReturnsOk() throws Exception {
		signIn("alice", "secret");
		// The request answers asynchronously; the test polls until the activity is finishing, then
		// checks the result and the stored session.
		Backends.await(() -> activity.isFinishing());

		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		AppSettings settings = AppSettings.getInstance(activity);
		assertTrue(settings.isLoggedIn());
		assertEquals("alice", settings.getCurrentUser().login);
	}

	@Test
	public void aWrongPasswordShowsTheErrorAndStays() throws Exception {
		signIn("alice", "wrong");
		// Any toast ends the wait; its text is checked next.
		Backends.await(() -> ShadowToast.getLatestToast() != null);

		assertEquals(activity.getString(R.string.sign_in_error), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		assertFalse(AppSettings.getInstance(activity).isLoggedIn());
	}

	@Test
	public void backClosesWithoutOk() {
		activity.onBackPressed();

		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
	}

	/**
	 * Moves the pager to its last page, idles so that page's views are in place, fills both fields
	 * and clicks the button; the outcome arrives later, so callers poll for it.
	 */
	private void signIn(String login, String password) {
		ViewPager pager = (ViewPager) activity.findViewById(IdRes.intro_do_pager);
		pager.setCurrentItem(pager.getAdapter().getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		((EditText) activity.findViewById(IdRes.intro_sign_in_login)).setText(login);
		((EditText) activity.findViewById(IdRes.intro_sign_in_password)).setText(password);
		activity.findViewById(IdRes.intro_sign_in_button).performClick();
	}
}
