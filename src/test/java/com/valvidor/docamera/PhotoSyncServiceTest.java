package com.valvidor.docamera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.google.gson.JsonObject;
import com.valvidor.docamera.sync.PhotoSyncService;
import com.valvidor.standin.Backend;
import com.valvidor.testing.Backends;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhotoSyncServiceTest {

	private Backend backend;

	@After
	public void stopBackend() {
		CameraScreens.close();
	}

	@Test
	public void aPhotoOnDiskIsSentWithTheDevicesLocation() throws Exception {
		backend = CameraScreens.signedInWithRecipes("Post to the blog");
		Application app = RuntimeEnvironment.getApplication();
		// The permission is granted and the GPS provider enabled before the fix is fed in.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(52.52);
		here.setLongitude(13.405);
		// The fix is stamped with the current time.
		here.setTime(System.currentTimeMillis());
		shadowOf(locationManager).simulateLocation(here);
		File photo = new File(app.getCacheDir(), "on-disk.jpg");
		// The four bytes are only the JPEG start-of-image marker FF D8 and end-of-image marker FF
		// D9, with no image data between them.
		Files.write(photo.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});

		// The recipe id, file path and event id travel as intent extras under these keys.
		Intent intent = new Intent(app, PhotoSyncService.class)
				.putExtra("com.valvidor.docamera.RECIPE_ID", "r1")
				.putExtra("com.valvidor.docamera.FILE_PATH", photo.getPath())
				.putExtra("com.valvidor.docamera.EVENT_ID", "event-1");
		// buildIntentService with create and handleIntent runs the service's work directly, with
		// no service start through the system.
		Robolectric.buildIntentService(PhotoSyncService.class, intent).create().handleIntent();

		Backends.await(() -> backend.photos().size() == 1);
		JsonObject sent = backend.photos().get(0);
		assertEquals("event-1", sent.get("event_id").getAsString());
		// Latitude and longitude arrive as strings, so they are parsed before comparing within
		// 1e-9.
		assertEquals(52.52, Double.parseDouble(sent.get("latitude").getAsString()), 1e-9);
		assertEquals(13.405, Double.parseDouble(sent.get("longitude").getAsString()), 1e-9);
	}
}
