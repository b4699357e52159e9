/*
 * Static helpers over the location table: they list all rows through Sprinkles, check whether a
 * location_id exists, hand an id-list cursor query to LocationCursorQuery, and delete every row.
 */
package com.valvidor.lib.database;

import android.content.Context;
import android.database.Cursor;

import com.valvidor.lib.object.Location;

import java.util.List;

import se.emilsjolander.sprinkles.CursorList;
import se.emilsjolander.sprinkles.Query;
import se.emilsjolander.sprinkles.SqlStatement;

public class LocationDao {
  public static CursorList<Location> getAllLocations() {
    return Query.all(Location.class).get();
  }

  public static boolean hasLocation(String id) {
    // The id is bound as a parameter, and any returned model means at least one row matched.
    return Query.one(Location.class, "SELECT * FROM location WHERE location_id=?", id).get() != null;
  }

  public static Cursor queryLocationCursor(Context context, List<String> locationIds) {
    return new LocationCursorQuery(context).query(locationIds);
  }

  public static void clearLocations() {
    new SqlStatement("DELETE FROM location").execute();
  }
}
