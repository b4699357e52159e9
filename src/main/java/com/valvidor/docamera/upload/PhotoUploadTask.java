package com.valvidor.docamera.upload;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;

import com.valvidor.docamera.capture.BitmapUtils;
import com.valvidor.docamera.capture.CameraHelper;
import com.valvidor.docamera.sync.PhotoSyncService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a new photo as a JPEG into the album, upright, then hands it to PhotoSyncService as a
 * photo on disk is handed on: the service saves it, with the device's location, as the recipe's
 * trigger event and asks for a sync. Camera photos are turned by the same display rotation as their
 * thumbnail; edited photos that were not held are already upright.
 */
public class PhotoUploadTask extends AsyncTask<Bitmap, Void, String> {

    private final Activity activity;
    private final String eventId;
    private final int orientation;
    private final boolean frontCamera;
    private final boolean editedNonHold;
    private final String recipeId;
    private final String message;
    private final PhotoUploadListener listener;

    public PhotoUploadTask(Activity activity, String eventId, int orientation, boolean frontCamera,
            boolean editedNonHold, String recipeId, String message, PhotoUploadListener listener) {
        this.activity = activity;
        this.eventId = eventId;
        this.orientation = orientation;
        this.frontCamera = frontCamera;
        this.editedNonHold = editedNonHold;
        this.recipeId = recipeId;
        this.message = message;
        this.listener = listener;
    }

    @Override
    protected String doInBackground(Bitmap... bitmaps) {
        File file = CameraHelper.createImageFile();
        if (file == null) {
            return null;
        }
        Bitmap photo = bitmaps[0];
        int rotation = editedNonHold ? 0 : BitmapUtils.getCameraDisplayRotation(frontCamera, orientation);
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        Bitmap upright = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), matrix, false);
        try (FileOutputStream out = new FileOutputStream(file)) {
            upright.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (upright != photo) {
                upright.recycle();
            }
        }
        return file.getAbsolutePath();
    }

    @Override
    protected void onPostExecute(String path) {
        if (path != null) {
            CameraHelper.scanFile(activity, path);
            activity.startService(new Intent(activity, PhotoSyncService.class)
                    .putExtra("com.valvidor.docamera.RECIPE_ID", recipeId)
                    .putExtra("com.valvidor.docamera.FILE_PATH", path)
                    .putExtra("com.valvidor.docamera.EVENT_ID", eventId)
                    .putExtra("com.valvidor.docamera.PHOTO_CAPTION", message));
        }
        listener.onPhotoSaved(path);
    }
}
