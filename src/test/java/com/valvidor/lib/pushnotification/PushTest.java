package com.valvidor.lib.pushnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.valvidor.lib.PushPrefs;
import com.valvidor.lib.database.PersonalRecipes;
import com.valvidor.lib.sync.SyncNotifications;
import com.valvidor.standin.Backend;
import com.valvidor.testing.Backends;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = Backends.start();
		backend.addUser("ada", "secret");
		backend.addChannel("832369883", "Do Camera");
		backend.addPersonalRecipe("ada", "r1", "Photo to email", "832369883", "832369883");
		Backends.signIn(backend, "ada");
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	@Test
	public void aSyncPushClearsTheFailureNotificationAndSyncs() throws Exception {
		NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		SyncNotifications.showFailed(context, 1);
		assertEquals(1, shadowOf(notifications).size());

		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(context.getPackageName())
				.setPackage(context.getPackageName()).putExtra("type", "sync");
		context.sendBroadcast(push);
		Backends.await(() -> PersonalRecipes.getAll().size() == 1);
		assertEquals(0, shadowOf(notifications).size());
	}

	@Test
	public void aTokenRefreshRegistersTheNewTokenInPlaceOfTheOld() throws Exception {
		TokenRegistrar.registerToken(context, "19");
		Backends.await(() -> PushPrefs.getRegistrationToken(context) != null);
		String old = PushPrefs.getRegistrationToken(context);

		Robolectric.buildService(InstanceIdListenerService.class, new Intent("com.google.android.gms.iid.InstanceID"))
				.create().startCommand(0, 1);
		Backends.await(() -> PushPrefs.getRegistrationToken(context) != null);
		String current = PushPrefs.getRegistrationToken(context);
		assertNotEquals(old, current);
		assertEquals(1, backend.devices().size());
		JsonObject device = backend.devices().get(0);
		assertEquals(current, device.get("registration_id").getAsString());
		assertEquals(context.getPackageName(), device.get("mobile_app_id").getAsString());
	}
}
