// Stand-in for the device's cameras (android.hardware.Camera under Robolectric): a back camera with its flash off and a front camera with no flash, whose pictures are JPEGs of a given picture.
package com.valvidor.docamera.device;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowCamera;

/**
 * Camera 0 faces back (sensor at 90 degrees), camera 1 faces front (270) and reports no flash
 * modes; both focus automatically. A picture is delivered
 * like a device does: shutter, then the JPEG, on the main looper.
 */
@Implements(Camera.class)
public class ShadowCameraDevice extends ShadowCamera {

	private static Bitmap picture;

	@RealObject
	private Camera camera;

	/**
	 * What the cameras see from now on.
	 */
	public static void setPicture(Bitmap bitmap) {
		picture = bitmap;
	}

	/**
	 * The picture the cameras show when none was given: four coloured quarters.
	 */
	public static Bitmap defaultPicture() {
		Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint();
		int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
		for (int i = 0; i < 4; i++) {
			paint.setColor(colors[i]);
			canvas.drawRect((i % 2) * 320, (i / 2) * 240, (i % 2) * 320 + 320, (i / 2) * 240 + 240, paint);
		}
		return bitmap;
	}

	@Resetter
	public static void resetPicture() {
		picture = null;
	}

	@Implementation
	protected static int getNumberOfCameras() {
		return 2;
	}

	@Implementation
	protected static void getCameraInfo(int cameraId, Camera.CameraInfo info) {
		info.facing = cameraId == 1 ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
		info.orientation = cameraId == 1 ? 270 : 90;
	}

	@Implementation
	protected static Camera open() {
		return open(0);
	}

	@Implementation
	protected static Camera open(int cameraId) {
		Camera camera = ShadowCamera.open(cameraId);
		Camera.Parameters parameters = camera.getParameters();
		if (Camera.Parameters.FLASH_MODE_AUTO.equals(parameters.getFlashMode())) {
			parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
		}
		if (cameraId == 1) {
			parameters.remove("flash-mode");
			parameters.remove("flash-mode-values");
		}
		return camera;
	}

	@Implementation
	protected void takePicture(final Camera.ShutterCallback shutter, Camera.PictureCallback raw,
			final Camera.PictureCallback jpeg) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		(picture != null ? picture : defaultPicture()).compress(Bitmap.CompressFormat.JPEG, 95, out);
		final byte[] data = out.toByteArray();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (shutter != null) {
					shutter.onShutter();
				}
				if (jpeg != null) {
					jpeg.onPictureTaken(data, camera);
				}
			}
		});
	}
}
