/*
 * Base for the raw-query DAOs. The constructor stores the context and opens a readable database
 * from DatabaseHelper.getInstance, and subclasses query through db.
 */
package com.valvidor.lib.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

class RecipeDbBase {

  protected Context context;
  protected DatabaseHelper helper;
  protected SQLiteDatabase db;

  public RecipeDbBase(Context context) {
    this.context = context;

    helper = DatabaseHelper.getInstance(context);
    db = helper.getReadableDatabase();
  }
  /**
   * Collapses the whole column into one comma-joined string in a single row and then splits it, so
   * ids a and b give "a,b" and the set {a, b}. An empty table yields a NULL list and an empty set.
   */
  protected Set<String> queryIdSet(String tableName, String idColumnName) {
    String sql = "SELECT GROUP_CONCAT(" + tableName + "." + idColumnName
        + ", ',') AS id_list FROM " + tableName;

    Cursor cursor = db.rawQuery(sql, null);

    if (cursor.moveToFirst()) {
      Set<String> ids;
      int idListIndex = cursor.getColumnIndex("id_list");
      String idList = cursor.getString(idListIndex);
      if (idList != null) {
        ids = new HashSet<String>(Arrays.asList(idList.split(",")));
      } else {
        ids = new HashSet<String>();
      }
      cursor.close();
      return ids;
    } else {
      cursor.close();
      return new HashSet<String>();
    }
  }
}
