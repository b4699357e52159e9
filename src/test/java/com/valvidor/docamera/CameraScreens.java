package com.valvidor.docamera;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.valvidor.docamera.device.MediaStoreStandIn;
import com.valvidor.docamera.sync.PhotoSyncService;
import com.valvidor.lib.database.SharedRecipeCache;
import com.valvidor.standin.Backend;
import com.valvidor.testing.Backends;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The camera screen as a user reaches it: the stand-in backend holds the user's recipes, the user
 * is signed in, and the app is opened from its launcher.
 */
final class CameraScreens {

	static final String USER = "ada";

	private static MediaStoreStandIn mediaStore;

	private static final List<ActivityController<CameraActivity>> OPEN = new ArrayList<ActivityController<CameraActivity>>();

	private static Backend started;

	private CameraScreens() {
	}

	/**
	 * A backend with the signed-in user and one recipe per name (ids r1, r2, ...), each acting on
	 * its own channel.
	 */
	static Backend signedInWithRecipes(String... names) throws IOException {
		// The shared-recipe cache is process-wide; an earlier test's entries are not this user's.
		SharedRecipeCache.clearCache();
		Backend backend = Backends.start();
		started = backend;
		backend.addUser(USER, "secret");
		backend.addChannel("camera", "Do Camera");
		for (int i = 0; i < names.length; i++) {
			JsonObject channel = backend.addChannel("action" + (i + 1), "Action " + (i + 1));
			channel.addProperty("brand_color", String.format("#%02x44aa", 40 * i + 40));
			backend.addPersonalRecipe(USER, "r" + (i + 1), names[i], "camera", "action" + (i + 1));
		}
		Backends.signIn(backend, USER);
		return backend;
	}

	/**
	 * The device's storage is mounted and its media store installed, then the launcher's activity
	 * is created and resumed from the launcher intent.
	 */
	static ActivityController<CameraActivity> launch() {
		mediaStore();
		return open(launcherIntent());
	}

	/**
	 * The device's storage, mounted, and its media store (installed once per test).
	 */
	static MediaStoreStandIn mediaStore() {
		if (mediaStore == null) {
			ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
			mediaStore = MediaStoreStandIn.install();
		}
		return mediaStore;
	}

	/**
	 * A JPEG of the picture in the device's Pictures folder, added to the media store as its
	 * newest image.
	 */
	static Uri storeImage(String name, Bitmap picture) throws IOException {
		File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return mediaStore().addImage(file);
	}

	/**
	 * Creates and resumes the camera screen for the intent; close() ends it after the test.
	 */
	static ActivityController<CameraActivity> open(Intent intent) {
		ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class, intent);
		OPEN.add(controller);
		return controller.setup();
	}

	/**
	 * Destroys the screens a test opened, so they leave the process-wide event bus, and stops the
	 * backend that signedInWithRecipes started.
	 */
	static void close() {
		for (ActivityController<CameraActivity> controller : OPEN) {
			controller.pause().stop().destroy();
		}
		OPEN.clear();
		mediaStore = null;
		if (started != null) {
			started.stop();
			started = null;
		}
	}

	static Intent launcherIntent() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
		return launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
	}

	/**
	 * Launches and waits until the pager shows the backend's recipes.
	 */
	static CameraActivity launchWithPages(final int count) throws Exception {
		final CameraActivity activity = launch().get();
		Backends.await(() -> activity.pagerController.adapter.getCount() == count);
		return activity;
	}

	/**
	 * Runs the photo hand-ons that the app started (PhotoSyncService, which the device runs) until
	 * the condition holds.
	 */
	static void awaitSent(Callable<Boolean> condition) throws Exception {
		Backends.await(() -> {
			Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
			if (started != null && PhotoSyncService.class.getName().equals(started.getComponent().getClassName())) {
				Robolectric.buildIntentService(PhotoSyncService.class, started).create().handleIntent();
			}
			return condition.call();
		});
	}

	/**
	 * The app may read the device's location, and the device's GPS has a fix there.
	 */
	static void locateDevice(double latitude, double longitude) {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(latitude);
		here.setLongitude(longitude);
		here.setTime(System.currentTimeMillis());
		shadowOf(locationManager).simulateLocation(here);
	}

	/**
	 * A finger goes down on the middle of the view and lifts there, through the window as a user's
	 * touch goes: whatever lies on top there takes it.
	 */
	static void tap(View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float x = at[0] + view.getWidth() / 2f;
		float y = at[1] + view.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * A finger drags across most of the view from right to left.
	 */
	static void swipeLeft(View pager) {
		long down = SystemClock.uptimeMillis();
		float y = pager.getHeight() / 2f;
		float startX = pager.getWidth() * 0.9f;
		pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, startX, y, 0));
		for (int step = 1; step <= 10; step++) {
			float x = startX - pager.getWidth() * 0.08f * step;
			pager.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP,
				startX - pager.getWidth() * 0.8f, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/**
	 * A finger goes down on the middle of the view; what it starts runs.
	 */
	static long press(View view) {
		long down = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, view.getWidth() / 2f,
				view.getHeight() / 2f, 0));
		shadowOf(Looper.getMainLooper()).idle();
		return down;
	}

	/**
	 * The pressed finger moves to (x, y) in the view's coordinates and lifts there.
	 */
	static void release(View view, long down, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The do button of the page in view.
	 */
	static View doButton(CameraActivity activity) {
		return activity.pagerController.adapter.getCurrentPage().getDoButtonView();
	}

	static Bitmap solidPicture(int color) {
		Bitmap picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
		picture.eraseColor(color);
		return picture;
	}
}
