package com.valvidor.docamera.testactivity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.valvidor.docamera.controllers.EditMode;
import com.valvidor.docamera.controllers.PhotoEditingCallback;
import com.valvidor.docamera.controllers.PhotoEditingController;
import com.valvidor.docamera.views.AnimatedImageView;

/**
 * Shows a PhotoEditingController in text mode on a black container, on the picture file given as the
 * intent's data. The flags only record which callback fired.
 */
public class PhotoEditingTestActivity extends Activity implements PhotoEditingCallback {

    private boolean cancelled;
    private boolean edited;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout container = new FrameLayout(this);
        container.setBackgroundColor(Color.BLACK);

        setContentView(container);

        // The activity serves both as the context and as the callback for the controller.
        PhotoEditingController editingController = new PhotoEditingController(this, container, EditMode.TEXT, this);
        container.addView(editingController.getView());
        // The picture to edit is the file the intent's data points at, decoded mutable: the editor
        // draws the caption on it.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        Bitmap picture = BitmapFactory.decodeFile(getIntent().getData().getPath(), options);
        editingController.setBitmaps(picture, picture, 0, true);
    }

    @Override public void onEditingComplete(AnimatedImageView photoView, Bitmap editedBitmap, String caption) {
        edited = true;
    }

    @Override public void onCancelingEditing(View editingView) {
        cancelled = true;
    }
}
