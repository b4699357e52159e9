package com.valvidor.docamera.capture;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.IOException;

/**
 * Static helpers for camera rotation, EXIF rotation, MediaStore path lookup and rounded
 * thumbnails.
 */
public final class BitmapUtils {

  /**
   * Calculate the display rotation angle of a camera.
   * @param frontCamera {@code true} when using the front camera, {@code false} otherwise.
   * @param rotation Current rotation of the screen, in degrees.
   * @return The display orientation.
   */
  public static int getCameraDisplayRotation(boolean frontCamera, int rotation) {
    // Maps screen rotation to display rotation: 90 gives 0, 180 gives 270, 270 gives 180, and 0 or
    // any other value gives 90.
    int degrees = 0;
    switch (rotation) {
      case 90:
        degrees = 0;
        break;
      case 180:
        degrees = 270;
        break;
      case 270:
        degrees = 180;
        break;
      default:
        degrees = 90;
        break;
    }

    degrees = applyDeviceRotationFix(frontCamera, degrees);
    return degrees;
  }

  private static int applyDeviceRotationFix(boolean frontCamera, int degrees) {
    // The front camera rotation is flipped on the "shamu" device.
    if (Build.DEVICE.equalsIgnoreCase("shamu") && frontCamera) {
      // Adds a half turn, wrapping at 360: 270 becomes 90 and 0 becomes 180.
      degrees = (degrees + 180) % 360;
    }
    return degrees;
  }

  /**
   * Returns a rotated copy of the bitmap, or null when the bitmap is null or the EXIF data cannot
   * be read. The input is recycled whenever a new bitmap was produced, so callers must use only
   * the result.
   */
  public static Bitmap rotateByExif(Bitmap bitmap, String filename, int defaultDegree) {
    Bitmap rotatedBitmap = null;
    if (bitmap != null) {
      try {
        // -1 means no usable EXIF angle. A null filename or a flipped or transposed orientation
        // falls back to defaultDegree.
        int orientation = -1;
        if (filename != null) {
          ExifInterface exif = new ExifInterface(filename);
          int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
              ExifInterface.ORIENTATION_NORMAL);
          switch (exifOrientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
              orientation = 90;
              break;
            case ExifInterface.ORIENTATION_ROTATE_180:
              orientation = 180;
              break;
            case ExifInterface.ORIENTATION_ROTATE_270:
              orientation = 270;
              break;
            case ExifInterface.ORIENTATION_NORMAL:
              orientation = 0;
              break;
            default:
              orientation = -1;
              break;
          }
        }
        Matrix m = new Matrix();
        m.postRotate(orientation < 0 ? defaultDegree : orientation);

        rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m,
            false);
        // createBitmap may return the source itself when no change is needed, and recycling it
        // then would destroy the result.
        if (rotatedBitmap != bitmap) {
          bitmap.recycle();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return rotatedBitmap;
  }

  /**
   * Get the file path from an image URI.
   * @param context The Activity context.
   * @param contentUri URI of an image
   * @return The file path of the image.
   */
  public static String getFilePathFromUri(Context context, Uri contentUri) {
    // Returns null when the query yields no cursor or no row. The cursor is always closed.
    Cursor cursor = null;
    try {
      String[] proj = { MediaStore.Images.Media.DATA };
      cursor = context.getContentResolver().query(contentUri, proj, null, null, null);

      if (cursor == null) return null;

      int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
      if (!cursor.moveToFirst()) return null;
      return cursor.getString(columnIndex);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }

  /**
   * The source bitmap is drawn unscaled into a bitmapSize square with rounded
   * corners and then rotated. CLAMP stretches its edge pixels when the source is smaller than the
   * square. Returns null for a null source.
   */
  public static Bitmap createRoundedBitmap(Bitmap source, int radius, int rotation, int bitmapSize,
      boolean recycleSource) {
    Bitmap outline = null;

    if (source != null) {
      // Build outline
      outline = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888);

      Canvas canvas = new Canvas(outline);

      // Build rounded rectangle shape
      BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
      Paint paint = new Paint();
      paint.setShader(shader);
      paint.setAntiAlias(true);
      RectF thumbRect = new RectF(0.f, 0.f, bitmapSize, bitmapSize);
      canvas.drawRoundRect(thumbRect, radius, radius, paint);

      // The shader reads the source during drawRoundRect, so the source may only be recycled after
      // drawing.
      if (source != outline && recycleSource) {
        source.recycle();
      }

      Matrix matrix = new Matrix();
      matrix.postRotate(rotation);
      Bitmap rotatedOutline = Bitmap.createBitmap(outline, 0, 0, outline.getWidth(), outline.getHeight(), matrix,
          false);
      // Same identity guard as in rotateByExif, so the result is not recycled when no rotation was
      // applied.
      if (rotatedOutline != outline) {
        outline.recycle();
      }
      outline = rotatedOutline;
    }

    return outline;
  }
}
