/*
 * ViewController that shows device images in a grid, newest first, and reports a pick or a back
 * press to its GalleryCallback. The constructor inflates the layout and posts the enter animation.
 * It then builds the grid from a MediaStore query, styles the toolbar, and logs a SHOWN event.
 * dismiss posts the exit animation unless the enter animation is still running. Package-private
 * fields are read by the listener and runnable classes in this package, which also write the
 * animating flag.
 */
package com.valvidor.docamera.gallery;

import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.valvidor.docamera.R;
import com.valvidor.docamera.capture.BitmapUtils;
import com.valvidor.lib.DisplayUtils;
import com.valvidor.lib.analytics.CameraGalleryEvent;
import com.valvidor.lib.analytics.EventTracker;
import com.valvidor.lib.controller.ViewController;

public class GalleryScreen extends ViewController implements AdapterView.OnItemClickListener {

    private Context context;
    GalleryCallback callback;
    private GridView gridView;
    GalleryAdapter galleryAdapter;

    /**
     * True only between the start and end of the enter animation; the exit animation does not set
     * it.
     */
    boolean animating;

    public GalleryScreen(Context context, GalleryCallback callback) {
        this.context = context;
        this.callback = callback;

        View rootView = LayoutInflater.from(this.context).inflate(R.layout.view_gallery, null);
        setView(rootView);

        // Starting offset and transparency that EnterAnimationRunnable animates back to 0 and 1.
        rootView.setTranslationY(DisplayUtils.getScreenHeight(this.context) / 3);
        rootView.setAlpha(0);
        rootView.post(new EnterAnimationRunnable(this, rootView));

        gridView = (GridView) rootView.findViewById(R.id.recent_photo_grid);
        // The grid shows this view instead when the adapter has no rows.
        gridView.setEmptyView(rootView.findViewById(android.R.id.empty));
        setupGrid();

        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.my_awesome_toolbar);
        toolbar.setBackgroundColor(context.getResources().getColor(R.color.ifttt_gray_light));
        toolbar.setTitle(R.string.title_gallery);
        toolbar.setTitleTextColor(Color.BLACK);
        final Drawable backArrow = ContextCompat.getDrawable(context, R.drawable.ic_menu_navigation_arrow);
        // mutate keeps the black tint from changing other users of the same drawable resource.
        backArrow.mutate().setColorFilter(
                new PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN));
        toolbar.setNavigationIcon(backArrow);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));

        EventTracker.getInstance(context).trackCameraGallery(CameraGalleryEvent.SHOWN);
    }


    /**
     * A call made during the enter animation is dropped entirely, so its listener never fires and
     * no DISMISSED event is logged. delay is the animation's start delay in milliseconds, and each
     * call made later posts another exit animation.
     */
    public void dismiss(int delay, AnimatorListenerAdapter listenerAdapter) {
        if (!animating) {
            getView().post(new ExitAnimationRunnable(this, listenerAdapter, delay));

            EventTracker.getInstance(context).trackCameraGallery(CameraGalleryEvent.DISMISSED);
        }
    }

    private void setupGrid() {

        // ContentResolver.query may return null, in which case the adapter has no rows.
        galleryAdapter = new GalleryAdapter(this.context, queryImages(), false);
        gridView.setOnItemClickListener(this);
        gridView.setAdapter(galleryAdapter);

        gridView.setOnScrollListener(new GalleryScrollListener(this));
    }

    private Cursor queryImages() {
        Context appContext = context.getApplicationContext();
        // This order fixes the column indices 0 and 1 that GalleryAdapter.bindView reads.
        String[] projection = new String[]{
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA
        };

        return appContext.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                MediaStore.Images.Media.DATE_ADDED + " DESC"
        );

    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // The tag is the file path stored by GalleryAdapter.bindView.
        String imagePath = view.getTag().toString();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Asks the decoder for a mutable bitmap.
        options.inMutable = true;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        // decodeFile returns null when the file cannot be decoded; a toast naming the path is
        // shown and the grid stays enabled.
        if (bitmap == null) {
            Toast.makeText(
                    context,
                    context.getString(
                            R.string.error_decoding_photo_path,
                            imagePath
                    ),
                    Toast.LENGTH_SHORT).show();
        } else {
            callback.onThumbnailPicked(
                    BitmapUtils.rotateByExif(bitmap, imagePath, 0),
                    imagePath);

            // The grid is disabled after a successful pick so later taps are ignored; nothing in
            // this class enables it again.
            adapterView.setEnabled(false);
            EventTracker.getInstance(context).trackCameraGallery(CameraGalleryEvent.SELECTED);
        }

    }


}
