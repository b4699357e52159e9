// Stand-in for the device's media store (the "media" content provider): images on storage with their id, path and date added.
// Like the device's media scanner, it lists a file named by an ACTION_MEDIA_SCANNER_SCAN_FILE broadcast as its newest image.
package com.valvidor.docamera.device;

import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Queries on images return the _id, _data and date_added columns asked for, newest first when
 * ordered by date added; an image's content is its file.
 */
public class MediaStoreStandIn extends ContentProvider {

	private final List<Object[]> images = new ArrayList<Object[]>();

	public static MediaStoreStandIn install() {
		final MediaStoreStandIn store = Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
		IntentFilter scan = new IntentFilter(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		scan.addDataScheme("file");
		RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				store.addImage(new File(intent.getData().getPath()));
			}
		}, scan, Context.RECEIVER_EXPORTED);
		return store;
	}

	/**
	 * The file becomes the newest image; returns its content URI.
	 */
	public Uri addImage(File file) {
		long id = images.size() + 1;
		// Date added is now in seconds plus the id, so each new image sorts after the last even
		// within one second; the real store records only the time.
		images.add(new Object[]{id, file.getAbsolutePath(), System.currentTimeMillis() / 1000 + id});
		return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// Selection and its arguments are ignored, unlike the real provider, which applies them as
		// a WHERE clause; only date_added sort orders are honoured.
		List<Object[]> rows = new ArrayList<Object[]>();
		String path = uri.getPath();
		for (Object[] image : images) {
			if (path.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.getPath())
					|| path.endsWith("/" + image[0])) {
				rows.add(image);
			}
		}
		if (sortOrder != null && sortOrder.startsWith(MediaStore.Images.Media.DATE_ADDED)) {
			final boolean descending = sortOrder.endsWith("DESC");
			Collections.sort(rows, new Comparator<Object[]>() {
				@Override
				public int compare(Object[] a, Object[] b) {
					int order = Long.compare((Long) a[2], (Long) b[2]);
					return descending ? -order : order;
				}
			});
		}
		String[] columns = projection != null ? projection
				: new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};
		MatrixCursor cursor = new MatrixCursor(columns);
		for (Object[] image : rows) {
			Object[] row = new Object[columns.length];
			for (int i = 0; i < columns.length; i++) {
				if (MediaStore.Images.Media._ID.equals(columns[i])) {
					row[i] = image[0];
				} else if (MediaStore.Images.Media.DATA.equals(columns[i])) {
					row[i] = image[1];
				} else if (MediaStore.Images.Media.DATE_ADDED.equals(columns[i])) {
					row[i] = image[2];
				}
			}
			cursor.addRow(row);
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return "image/jpeg";
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		long id = ContentUris.parseId(uri);
		for (Object[] image : images) {
			if ((Long) image[0] == id) {
				return ParcelFileDescriptor.open(new File((String) image[1]), ParcelFileDescriptor.MODE_READ_ONLY);
			}
		}
		throw new FileNotFoundException(uri.toString());
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Throws here, as do delete and update; the real media store supports all three.
		throw new UnsupportedOperationException();
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}
}
