/*
 * Queries the location table through the inherited database handle, with the shared location
 * projection and an IN clause built from the given ids.
 */
package com.valvidor.lib.database;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Raw cursor over the stored locations with the given ids.
 */
class LocationCursorQuery extends RecipeDbBase {

	LocationCursorQuery(Context context) {
		super(context);
	}

	Cursor query(List<String> locationIds) {
		List<String> escaped = new ArrayList<String>();
		for (String id : locationIds) {
			// Each id becomes a quoted SQL literal: ab'c turns into 'ab''c'.
			escaped.add(DatabaseUtils.sqlEscapeString(id));
		}
		return db.query("location", ColumnProjections.locationColumns,
				"location.location_id IN (" + TextUtils.join(",", escaped) + ")", null, null, null, null);
	}
}
