package com.valvidor.docamera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.valvidor.docamera.device.MediaStoreStandIn;
import com.valvidor.docamera.device.ShadowCameraDevice;
import com.valvidor.docamera.device.ShadowGlSurface;
import com.valvidor.lib.AppPreferences;
import com.valvidor.standin.Backend;
import com.valvidor.testing.Backends;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not part of the suite): boots the app from its manifest with the
 * stand-in backend holding a user and their recipes and the device's camera stand-in, signs the
 * user in, opens the launcher activity from its launcher intent and writes a PNG of the screen
 * under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = {ShadowCameraDevice.class, ShadowGlSurface.class})
public class AppStart {

	@Test
	public void start() throws Exception {
		Backend backend = CameraScreens.signedInWithRecipes("Send photo to my blog", "Mail photo to family",
				"Save photo to the cloud");
		MediaStoreStandIn.install();
		// A returning user: the first-run hint was dismissed before, so the page shows its recipe.
		AppPreferences.setHintDismissed(RuntimeEnvironment.getApplication(), true);
		Intent launcher = CameraScreens.launcherIntent();
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
		final Activity activity = Robolectric.buildActivity(type, launcher).setup().get();
		Backends.await(() -> ((CameraActivity) activity).pagerController.adapter.getCount() == 3);
		View screen = activity.getWindow().getDecorView();
		int width = 1080;
		int height = 1920;
		screen.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, width, height);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File out = new File("target/start-screen.png");
		try (FileOutputStream stream = new FileOutputStream(out)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
		backend.stop();
		System.out.println("Screen written to " + out.getAbsolutePath());
	}
}
