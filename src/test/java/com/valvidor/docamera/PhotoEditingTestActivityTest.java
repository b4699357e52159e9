package com.valvidor.docamera;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;

import com.valvidor.docamera.testactivity.PhotoEditingTestActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditingTestActivityTest {

	@Test
	public void opensTheEditorOnThePictureInTextMode() throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			CameraScreens.solidPicture(Color.CYAN).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditingTestActivity.class)
				.setData(Uri.fromFile(file));
		PhotoEditingTestActivity activity = Robolectric.buildActivity(PhotoEditingTestActivity.class, intent).setup().get();

		assertNotNull(((ImageView) activity.findViewById(R.id.photo_editing_img)).getDrawable());
		assertTrue(activity.findViewById(R.id.photo_editing_edt).isShown());
	}
}
