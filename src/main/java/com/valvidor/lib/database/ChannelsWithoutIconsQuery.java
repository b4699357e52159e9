/*
 * Finds channels whose image_url has no matching icon_url in channel_icon and returns a cursor
 * already moved to the first such row, or null when there are none.
 */
package com.valvidor.lib.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;

import com.valvidor.lib.ActivityUtils;

public class ChannelsWithoutIconsQuery extends RecipeDbBase {
	public ChannelsWithoutIconsQuery(Context context) {
		super(context);
	}

	public Cursor queryChannelsWithoutIcons() {
		// Do a left join to find all channels whose 'image_url' value doesn't match any 'icon_url' in the 'channel_icon' table.
		String tablesJoined = "channel LEFT JOIN channel_icon ON channel.image_url=channel_icon.icon_url";
		SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
		queryBuilder.setTables(tablesJoined);

		String[] projection = ActivityUtils.concatProjections(new String[][]{ColumnProjections.channelColumns, ColumnProjections.channelIconColumns});
		// Unmatched rows from the left join have NULL in every channel_icon column, so this keeps
		// only channels without a stored icon.
		String condition = "channel_icon.icon_url IS NULL";

		String sql = queryBuilder.buildQuery(projection, condition, null, null, null, null);
		Cursor c = db.rawQuery(sql, null);
		// A cursor with rows is returned open and the caller must close it; an empty result is
		// closed here, so callers get null instead of an empty cursor.
		if (c.moveToFirst()) {
			return c;
		}
		c.close();
		return null;
	}
}
