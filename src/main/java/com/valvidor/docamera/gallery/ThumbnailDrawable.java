/*
 * Placeholder drawable that marks an ImageView as waiting for a ThumbnailTask. The task is held
 * weakly, so getTask returns null once it is collected, and GalleryAdapter then treats the view as
 * having no task.
 */
package com.valvidor.docamera.gallery;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

class ThumbnailDrawable extends BitmapDrawable {

    private final WeakReference<ThumbnailTask> taskRef;

    public ThumbnailDrawable(Resources res, Bitmap bitmap,
                             ThumbnailTask bitmapWorkerTask) {
        super(res, bitmap);
        taskRef = new WeakReference<ThumbnailTask>(bitmapWorkerTask);
    }

    public ThumbnailTask getTask() {
        return taskRef.get();
    }
}
