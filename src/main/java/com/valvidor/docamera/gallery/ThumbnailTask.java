/*
 * AsyncTask that fetches the MediaStore mini thumbnail for one media id off the UI thread, rotates
 * it by EXIF and stores it in the adapter's cache. Back on the UI thread, it cross-fades the
 * result into the image view. The view is held weakly, and the result is shown only while that
 * view still carries this task's placeholder, so a recycled cell showing another image is not
 * overwritten. Cancellation drops the displayed result, but the cache may already hold it.
 */
package com.valvidor.docamera.gallery;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.valvidor.docamera.capture.BitmapUtils;

import java.lang.ref.WeakReference;

class ThumbnailTask extends AsyncTask{

    private String mediaId;
    private final WeakReference<ImageView> imageViewRef;

    private String imagePath;
    final GalleryAdapter adapter;

    @Override
    protected Object doInBackground(Object[] objects) {
        // GalleryAdapter passes a one-element String array holding the media id, so the cast
        // holds.
        return createThumbnail((String[]) objects);

    }

    @Override
    protected void onPostExecute(Object o) {
        showThumbnail((Bitmap) o);
    }

    ThumbnailTask(GalleryAdapter adapter, ImageView imageView, String imagePath) {
        this.adapter = adapter;
        this.imagePath = imagePath;
        imageViewRef = new WeakReference<ImageView>(imageView);
    }

    protected Bitmap createThumbnail(String... params) {
        // Assigned on the background thread, so getMediaId returns null until this runs.
        mediaId = params[0];
        Bitmap bitmap = MediaStore.Images.Thumbnails.getThumbnail(
                adapter.context.getContentResolver(),
                Long.valueOf(mediaId),
                MediaStore.Images.Thumbnails.MINI_KIND,
                null
        );

        if (bitmap != null) {
            bitmap = BitmapUtils.rotateByExif(bitmap, imagePath, 0);
            if (bitmap != null) {
                // Cached even if the task is then cancelled, so a later bind for the same id finds
                // it.
                adapter.thumbnailCache.set(mediaId, bitmap);
            }
            if (isCancelled()) {
                bitmap = null;
            }
        }


        return bitmap;
    }

    protected void showThumbnail(Bitmap bitmap) {
        // Checked again on the UI thread, because cancellation can arrive after the background
        // work has finished.
        if (isCancelled()) {
            bitmap = null;
        }

        if (bitmap != null) {
            final ImageView imageView = imageViewRef.get();
            final ThumbnailTask thumbnailTask = GalleryAdapter.getLoadingTask(imageView);

            // Only the task whose placeholder is still on the view may replace it.
            if (this == thumbnailTask && imageView != null) {
                BitmapDrawable bitmapDrawable = new BitmapDrawable(adapter.context.getResources(), bitmap);
                final TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[] {
                        imageView.getDrawable(),
                        bitmapDrawable
                });
                transitionDrawable.setCrossFadeEnabled(true);
                imageView.setImageDrawable(transitionDrawable);
                // Cross-fades from the placeholder to the thumbnail over 100 ms.
                transitionDrawable.startTransition(100);
            }
        }
    }

    public String getMediaId() {
        return mediaId;
    }
}
