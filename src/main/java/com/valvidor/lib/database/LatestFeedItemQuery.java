/*
 * Returns the feed_item_id of the row with the highest _id, the last feed item inserted, or null
 * when the table is empty; the cursor is closed on both paths.
 */
package com.valvidor.lib.database;

import android.content.Context;
import android.database.Cursor;

class LatestFeedItemQuery extends RecipeDbBase {
	public LatestFeedItemQuery(Context context) {
		super(context);
	}

	public String getLatestFeedItemId() {
		Cursor itemCursor = db.query("feed_item", new String[]{"feed_item_id"},
				null, null, null, null, "_id DESC", "1");
		String lastItemId = null;
		if (itemCursor.getCount() > 0) {
			itemCursor.moveToFirst();
			int iCol = itemCursor.getColumnIndex("feed_item_id");
			lastItemId = itemCursor.getString(iCol);
			itemCursor.close();
		} else {
			itemCursor.close();
		}
		return lastItemId;
	}
}
