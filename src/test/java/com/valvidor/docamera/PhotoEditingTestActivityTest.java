/*
 * Opens PhotoEditingTestActivity on a cyan JPEG written to the cache directory. The test checks
 * that the picture loads and that the caption field is already showing, types and confirms a
 * caption, presses send, and then reads the activity's private edited flag by reflection to see
 * that the send counted as an edit.
 */
package com.valvidor.docamera;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.valvidor.docamera.testactivity.PhotoEditingTestActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditingTestActivityTest {

	@Test
	public void opensTheEditorOnThePictureInTextModeAndSendsTheCaptionedPicture() throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// The picture is written as a JPEG at quality 90 so the activity can load it from the
			// file's URI.
			CameraScreens.solidPicture(Color.CYAN).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditingTestActivity.class)
				.setData(Uri.fromFile(file));
		PhotoEditingTestActivity activity = Robolectric.buildActivity(PhotoEditingTestActivity.class, intent).setup().get();

		// A drawable on the image view shows the picture was loaded.
		assertNotNull(((ImageView) activity.findViewById(R.id.photo_editing_img)).getDrawable());
		EditText caption = (EditText) activity.findViewById(R.id.photo_editing_edt);
		// The caption field is visible from the start, so the editor opens in text mode.
		assertTrue(caption.isShown());
		caption.setText("Hello editor");
		caption.onEditorAction(EditorInfo.IME_ACTION_DONE);
		shadowOf(Looper.getMainLooper()).idle();
		activity.findViewById(R.id.send_btn).performClick();
		// The edited field is private, so ReflectionHelpers reads it. It must be true after
		// sending a captioned picture.
		assertTrue((Boolean) ReflectionHelpers.getField(activity, "edited"));
	}
}
