/*
 * Posts and removes one notification about unsent trigger events under a single fixed id, so
 * posting again replaces the earlier one instead of adding another. showFailed and clearFailed
 * both reach the system through manager.
 */
package com.valvidor.lib.sync;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.valvidor.lib.R;
import com.valvidor.lib.config.EnvironmentProvider;
import com.valvidor.lib.exception.StorageException;

/**
 * The notification telling that trigger events could not be sent. Tapping it opens the app with
 * com.valvidor.lib.CLEAR_FAILED_NOTIFICATION, which clears it.
 */
public final class SyncNotifications {

	/**
	 * Both methods must use this id, or clearFailed would miss the posted notification.
	 */
	private static final int FAILED_ID = 1;

	private SyncNotifications() {
	}

	public static void showFailed(Context context, int unsentCount) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		intent.putExtra("com.valvidor.lib.CLEAR_FAILED_NOTIFICATION", true);
		// FLAG_UPDATE_CURRENT makes a new post refresh the extras of an existing pending intent
		// that has the same request code and intent.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		int icon;
		try {
			icon = EnvironmentProvider.getInstance(context).iconRes;
		} catch (StorageException e) {
			// A storage failure is rethrown unchecked, and no notification is posted then.
			throw new IllegalStateException(e.getMessage(), e);
		}
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(icon)
				.setContentTitle(context.getString(R.string.sync_failed_title))
				.setContentText(context.getString(R.string.sync_failed_text, unsentCount))
				.setContentIntent(contentIntent)
				.setAutoCancel(true)
				.build();
		manager(context).notify(FAILED_ID, notification);
	}

	public static void clearFailed(Context context) {
		manager(context).cancel(FAILED_ID);
	}

	private static NotificationManager manager(Context context) {
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}
}
