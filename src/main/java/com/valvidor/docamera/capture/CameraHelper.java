/*
 * Static helpers for still capture: choosing a picture size, matching a size to a requested shape,
 * picking the widest int range, computing display orientation, and turning captured JPEG bytes
 * into a cropped, optionally mirrored and colour-filtered Bitmap. decodeCropped reads only the
 * image bounds, then decodeWithFilter decodes the region given by computeCropRect, flips it for
 * the front camera and applies the filter's ColorMatrix. The rest handles storage: output paths in
 * a DoCamera album, a stored front-camera flag, media-scanner broadcasts (a recursive walk run by
 * MediaScanTask through collectImages) and the newest gallery thumbnail.
 */
package com.valvidor.docamera.capture;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import com.valvidor.docamera.error.CameraException;
import com.valvidor.docamera.filter.GlFilter;
import com.valvidor.lib.DisplayUtils;
import com.valvidor.lib.PreferenceUtils;
import com.valvidor.lib.log.Logger;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class CameraHelper {

    /**
     * Returns the DoCamera folder under the public Pictures directory, creating it and any missing
     * parents when absent; null only when that creation fails.
     */
    public static File getAlbumDir() {
        File albumDir = new File(
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), "DoCamera");

        if (!albumDir.exists()) {
            if (!albumDir.mkdirs()) {
                Logger.error("Do-Camera", "Failed to create directory");
                return null;
            }
        }
        return albumDir;
    }

    /**
     * Builds a path IMG_<timestamp>.jpeg in the album folder without creating the file; null when
     * external storage is not mounted or the folder cannot be made. The timestamp has one-second
     * resolution, so two calls in the same second yield the same path.
     */
    public static File createImageFile() {
        File imagePath = null;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File storageDir = getAlbumDir();
            if (storageDir != null) {
                String timeStamp =
                        new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                imagePath = new File(
                        storageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpeg");
            }
        }

        return imagePath;
    }

    /**
     * Returns the widest supported size unless a size matching the screen ratio, in either
     * orientation and by exact float compare, has at least 75% of its area. Example: screenSize
     * {1080, 1920} gives 0.5625; from 4000x3000 and 3840x2160, max is 4000x3000 (12,000,000 px)
     * and backup is 3840x2160 (8,294,400 px), about 0.69 of it, so 4000x3000 is returned.
     */
    public static Camera.Size pickPictureSize(Context context, Camera camera) {
        List<Camera.Size> sizes = camera.getParameters().getSupportedPictureSizes();
        Camera.Size max = camera.new Size(0, 0);
        Camera.Size backup = camera.new Size(0, 0);
        Camera.Size result = null;
        int[] screenSize = DisplayUtils.getScreenSize(context);
        float screenRatio = screenSize[0] / (float) screenSize[1];
        for (Camera.Size size : sizes) {
            if (max.width < size.width) {
                max = size;
            }

            if ((size.width / (float) size.height == screenRatio
                    || size.width / (float) size.height == 1 / screenRatio)) {
                if (backup.width < size.width) {
                    backup = size;
                }
            }
        }

        // With an empty size list both stay 0x0, 0/0 gives NaN, the comparison is false and the
        // 0x0 max is returned.
        if ((backup.width * backup.height) / (float) (max.width * max.height) >= 0.75f) {
            result = backup;
        } else {
            result = max;
        }
        return result;
    }

    /**
     * Among sizes whose width/height is within 0.1 of the requested long/short ratio, picks the
     * one whose height is closest to the short side; ties keep the earlier size, and null sizes
     * gives null. Example: 1080x1920 gives ratio 1.78 and short side 1080; from 1920x1080,
     * 1280x720 and 640x480, the last fails the ratio test and 1920x1080 wins with difference 0.
     */
    public static Camera.Size findBestSize(List<Camera.Size> sizes, int width, int height) {
        Camera.Size best = null;
        if (sizes != null) {

            int longSide;
            int shortSide;

            if (width > height) {
                longSide = width;
                shortSide = height;
            } else {
                longSide = height;
                shortSide = width;
            }

            double ratio = ((double) longSide / shortSide);
            Log.d("Do-Camera", ratio + " ");
            double minDiff = Double.MAX_VALUE;

            for (Camera.Size size : sizes) {
                if (Math.abs(size.width / (double) size.height - ratio) <= 0.1) {
                    if (Math.abs(size.height - shortSide) < minDiff) {
                        best = size;
                        minDiff = Math.abs(size.height - shortSide);
                    }
                }
            }

            // No size passed the ratio test, so fall back to the closest height alone; only an
            // empty list still returns null.
            if (best == null) {
                minDiff = Double.MAX_VALUE;
                for (Camera.Size size : sizes) {
                    if (Math.abs(size.height - shortSide) < minDiff) {
                        best = size;
                        minDiff = Math.abs(size.height - shortSide);
                    }
                }
            }

        }
        return best;
    }

    /**
     * Returns the element with the largest range[1] - range[0], the first on ties; when the list
     * is empty or no length is positive, a new {0, 0} array comes back instead.
     */
    public static int[] findLargestRange(List<int[]> ranges) {
        int[] result = new int[2];
        int max = 0;
        for (int[] range : ranges) {
            int length = range[1] - range[0];
            if (length > max) {
                max = length;
                result = range;
            }
        }
        return result;
    }

    /**
     * Degrees to rotate the preview for the current display rotation; for the front camera the sum
     * is turned into (360 - sum) % 360 because its image is mirrored. Example: back camera at 90
     * with ROTATION_0 gives 90; front camera at 270 with ROTATION_90 gives (270 + 90) % 360 = 0,
     * then 0. Returns 0 without a WindowManager, and an unlisted rotation counts as 0 degrees.
     */
    public static int getCameraDisplayOrientation(Context context, int cameraId) {
        int result = 0;
        Camera.CameraInfo info =
                new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        WindowManager windowManager =
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            int rotation = windowManager.getDefaultDisplay().getRotation();
            int degrees = 0;
            switch (rotation) {
                case Surface.ROTATION_0:
                    degrees = 0;
                    break;
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
            }

            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                result = (info.orientation + degrees) % 360;
                result = (360 - result) % 360;
            } else { // back-facing
                result = (info.orientation - degrees + 360) % 360;
            }
        }
        return result;
    }

    /**
     * Returns null when decoding throws IOException, after printing the trace; a CameraException
     * from an out-of-memory decode propagates to the caller.
     */
    public static Bitmap decodeCropped(float aspectRatio, float cropRatio,
            boolean frontCamera, int rotation, byte[] data, GlFilter filter)
            throws CameraException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass: fills outWidth and outHeight without allocating pixels, so the crop
        // can be computed before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        Bitmap result = null;
        try {
            result = decodeWithFilter(
                    data, aspectRatio, cropRatio, frontCamera,
                    rotation, options.outWidth, options.outHeight, filter);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Decodes only the crop rectangle at full resolution (inSampleSize 1), mirrors it for the
     * front camera, then bakes in the filter; each intermediate bitmap is recycled once its
     * replacement exists, so the caller holds only the returned one.
     */
    private static Bitmap decodeWithFilter(byte[] data,
            float aspectRatio, float cropRatio, boolean frontCamera, int rotation,
            int width,
            int height, GlFilter filter)
            throws CameraException, IOException {
        Bitmap bitmap;
        double ratio = width / (double) height;
        // Exact compare against the float ratio. When the image already has the aspect ratio or its
        // inverse, it is decoded whole, with no flip and no filter.
        boolean skipCrop = ratio == aspectRatio || ratio == 1 / aspectRatio;
        try {
            if (!skipCrop) {
                BitmapRegionDecoder decoder =
                        BitmapRegionDecoder.newInstance(data, 0, data.length, true);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 1;

                Rect cropRect = computeCropRect(aspectRatio, cropRatio, width, height);
                Bitmap cropped = decoder.decodeRegion(cropRect, options);
                // Released right after its single region decode, freeing its native memory.
                decoder.recycle();

                // Flip if front camera
                if (frontCamera) {
                    Matrix matrix = new Matrix();
                    // Front-camera captures at 90 or 270 flip horizontally. Others flip vertically.
                    if (rotation != 0 && rotation != 180) {
                        matrix.preScale(-1, 1);
                    } else {
                        matrix.preScale(1, -1);
                    }
                    // createBitmap can hand back the source itself, hence the identity check
                    // before recycling cropped.
                    bitmap = Bitmap.createBitmap(cropped, 0, 0, cropped.getWidth(),
                            cropped.getHeight(), matrix, false);
                    if (cropped != bitmap) {
                        cropped.recycle();
                    }
                } else {
                    bitmap = cropped;
                }

                if (filter != null) {
                    // The filter runs on the CPU here: the bitmap is drawn through a
                    // ColorMatrixColorFilter built from the filter's ColorMatrix into a new
                    // ARGB_8888 bitmap.
                    Bitmap output = Bitmap.createBitmap(
                            bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    ColorMatrix matrix = filter.getColorMatrix();
                    ColorMatrixColorFilter colorMatrixColorFilter =
                            new ColorMatrixColorFilter(matrix);
                    Paint paint = new Paint();
                    paint.setColorFilter(colorMatrixColorFilter);
                    Canvas canvas = new Canvas(output);
                    canvas.drawBitmap(bitmap, 0, 0, paint);
                    if (output != bitmap) {
                        bitmap.recycle();
                    }
                    bitmap = output;
                }
            } else {
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            }
        } catch (OutOfMemoryError e) {
            net.hockeyapp.android.ExceptionHandler.saveException(e, null);
            throw new CameraException();
        }
        return bitmap;
    }

    /**
     * Centred crop: aspectRatio of the long side across, and cropRatio of the long
     * side along. Example: 4000x3000 with 0.75 and 0.9 gives cropSize 3000, cropLength 3600 and
     * rect (0,0,3600,3000).
     */
    private static Rect computeCropRect(float aspectRatio, float cropRatio, int width,
            int height) {
        // Portrait transposes the rect: 3000x4000 with 0.75 and 0.9 gives side 4000, cropSize
        // 3000, cropLength 3600 and rect (0, 0, 3000, 3600), anchored at the top along the long
        // axis.
        boolean landscape = width > height;
        int side = landscape ? width : height;
        int cropSize = (int) (side * aspectRatio);
        int cropLength = (int) (side * cropRatio);

        return landscape
                ? new Rect(0, (height - cropSize) / 2, cropLength,
                        (height - cropSize) / 2 + cropSize)
                : new Rect((width - cropSize) / 2, 0,
                        (width - cropSize) / 2 + cropSize,
                        cropLength);
    }

    /**
     * False when the camera reports no flash modes at all (a null list).
     */
    public static boolean supportsAutoFlash(Camera camera) {
        return camera.getParameters().getSupportedFlashModes() != null
                && camera.getParameters().getSupportedFlashModes().contains(
                Camera.Parameters.FLASH_MODE_AUTO);
    }

    public static boolean supportsAutoFocus(Camera camera) {
        return camera.getParameters().getSupportedFocusModes().contains(
                Camera.Parameters.FOCUS_MODE_AUTO);
    }

    /**
     * Same check for FLASH_MODE_ON, and also false for a null camera.
     */
    public static boolean supportsFlashOn(Camera camera) {
        return !(camera == null || camera.getParameters().getSupportedFlashModes() == null)
                && camera.getParameters().getSupportedFlashModes().contains(
                Camera.Parameters.FLASH_MODE_ON);
    }

    /**
     * Persisted in a shared preferences file so the choice survives restarts; isFrontCamera
     * defaults to false, the back camera.
     */
    public static void setFrontCamera(Context context, boolean frontCamera) {
        PreferenceUtils.putBoolean(context, "com.valvidor.lib.PREFS", "com.valvidor.docamera.FRONT_CAMERA", frontCamera);
    }

    public static boolean isFrontCamera(Context context) {
        return PreferenceUtils
                .getBoolean(context, "com.valvidor.lib.PREFS", "com.valvidor.docamera.FRONT_CAMERA", false);
    }

    /**
     * Depth-first walk adding each image-suffixed file under root; directories whose name starts
     * with a dot are not entered, a null list does nothing, and a root whose listFiles is null
     * adds nothing.
     */
    static void collectImages(ArrayList<File> images, File root) {
        if (images != null) {
            File[] files = root.listFiles();
            if (files != null) {

                for (int i = 0; i < files.length; i++) {
                    if (files[i].isDirectory()) {
                        if (!files[i].getName().startsWith(".")) {
                            collectImages(images, files[i]);
                        }
                    }
                    if (isImageFile(files[i].getAbsolutePath())) {
                        images.add(files[i]);
                    }
                }
            }
        }
    }

    /**
     * Suffix test in all-lower or all-upper case only, so a name ending in .Jpg is not matched.
     */
    private static boolean isImageFile(String filePath) {
        return (filePath.endsWith("png") || filePath.endsWith("PNG") || filePath.endsWith("jpeg") || filePath
                .endsWith("JPEG")) || (filePath.endsWith("jpg") || filePath.endsWith("JPG")) || (filePath
                .endsWith("gif") || filePath.endsWith("GIF"));
    }

    /**
     * Runs the whole-storage walk and its broadcasts on an AsyncTask background thread.
     */
    public static void scanMedia(Context context) {
        new MediaScanTask(context).execute();
    }

    /**
     * Asks the media scanner to index one file by broadcast; the call returns before any scan
     * takes place.
     */
    public static void scanFile(Context context, String path) {
        File file = new File(path);
        Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanFileIntent.setData(Uri.fromFile(file));
        context.sendBroadcast(scanFileIntent);
    }

    /**
     * Returns the newest image by DATE_ADDED with its mini thumbnail, rotated per EXIF. Returns
     * null when the media store gives no cursor, has no images or no thumbnail.
     */
    public static ImageThumbnail getLastThumbnail(Context context) {
        Cursor imageCursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (imageCursor == null) {
            return null;
        }
        // Columns 0 and 1 follow the projection order, _ID then DATA; the cursor is closed on
        // every path before returning.
        if (imageCursor.moveToFirst()) {
            long id = imageCursor.getLong(0);
            Bitmap bitmap = MediaStore.Images.Thumbnails.getThumbnail(
                    context.getContentResolver(),
                    id, MediaStore.Images.Thumbnails.MINI_KIND, null);
            if (bitmap != null) {
                String path = imageCursor.getString(1);
                imageCursor.close();
                return new ImageThumbnail(path,
                        BitmapUtils.rotateByExif(bitmap, path, -1));
            }
        }
        imageCursor.close();
        return null;
    }
}
