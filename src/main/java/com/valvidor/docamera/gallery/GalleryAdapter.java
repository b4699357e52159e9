/*
 * Cursor adapter for the gallery grid, where each row's column 0 (media id) and column 1 (file
 * path) fill one thumbnail cell. bindView shows a bitmap from the id-keyed cache when present.
 * Otherwise it starts a ThumbnailTask and puts a placeholder ThumbnailDrawable, which weakly
 * references that task, on the image view. A recycled view whose task already targets the same id
 * is left alone; a task for a different id is cancelled first. The path becomes the cell's tag for
 * click handling.
 */
package com.valvidor.docamera.gallery;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;

import com.valvidor.docamera.R;
import com.valvidor.lib.views.ForegroundImageView;
import com.valvidor.lib.views.ViewDrawableUtils;
import com.squareup.picasso.LruCache;

/**
 * GridView Adapter for gallery images
 */
public class GalleryAdapter extends CursorAdapter{

    /**
     * Keyed by media id string; ThumbnailTask fills it from its background thread.
     */
    final LruCache thumbnailCache;
    /**
     * Set by GalleryScrollListener when the grid starts or stops scrolling.
     */
    private boolean scrolling;

    /**
     * Package-private so ThumbnailTask can reach the content resolver and resources.
     */
    final Context context;


    private final LayoutInflater inflater;

    public GalleryAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        thumbnailCache = new LruCache(this.context);
    }

    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return inflater.inflate(R.layout.view_gallery_thumbnail, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Column order follows the projection in GalleryScreen.queryImages: _ID, then DATA.
        String id = cursor.getString(0);
        String imagePath = cursor.getString(1);
        ForegroundImageView imageView = (ForegroundImageView) view.findViewById(R.id.thumbnail);
        imageView.setForeground(ViewDrawableUtils.createForegroundDrawable(
                this.context,
                this.context.getResources().getColor(R.color.do_card_semi_transparent_white)
        ));
        Bitmap thumbnailBitmap = thumbnailCache.get(id);
        if (thumbnailBitmap != null) {
            imageView.setImageBitmap(thumbnailBitmap);
        }else {
            loadThumbnail(imagePath, id, imageView);
        }

        // GalleryScreen.onItemClick reads this tag to decode the full image.
        view.setTag(imagePath);
    }

    /**
     * Loads a thumbnail into imageView
     * @param imagePath path of the full image
     * @param id mediaStore id for the thumbnail
     * @param imageView the ImageView to display the thumbnail
     */
    private void loadThumbnail(String imagePath, String id, ImageView imageView) {
        if (shouldLoadThumbnail(id, imageView)) {
            final ThumbnailTask thumbnailTask = new ThumbnailTask(this, imageView, imagePath);
            // The placeholder goes on before execute so getLoadingTask can find this task for the
            // view during the load.
            imageView.setImageDrawable(new ThumbnailDrawable(context.getResources(), null, thumbnailTask));
            // The id is the single parameter; createThumbnail reads it as params[0].
            thumbnailTask.execute(new String[]{id});
        }

    }

    /**
     *  Determine if a new thumbnail should be loaded for a view
     */
    private static boolean shouldLoadThumbnail(String id, ImageView imageView) {
        // Cases: no task gives true; a task whose mediaId is null or differs is cancelled, giving
        // true; a task for the same id gives false. mediaId stays null until the task's background
        // work begins, so a queued task for the same id is still replaced.
        boolean bitmapShouldBeLoaded = true;
        ThumbnailTask loadingTask = getLoadingTask(imageView);

        if (loadingTask != null) {
            final String taskId = loadingTask.getMediaId();
            if((taskId == null) || (!taskId.equals(id))){
                loadingTask.cancel(true);
            }else{
                bitmapShouldBeLoaded = false;
            }
        }
        return bitmapShouldBeLoaded;
    }

    /**
     * Retrieve the currently active thumbnail task associated with a view
     */
    static ThumbnailTask getLoadingTask(ImageView imageView) {
        // Returns null for a null view, for any drawable that is not the placeholder (such as a
        // finished cross-fade), or once the weak task reference is cleared.
        if (imageView != null) {
            final Drawable drawable = imageView.getDrawable();
            if (drawable instanceof ThumbnailDrawable) {
                final ThumbnailDrawable thumbnailDrawable = (ThumbnailDrawable) drawable;
                return thumbnailDrawable.getTask();
            }
        }
        return null;
    }


}
