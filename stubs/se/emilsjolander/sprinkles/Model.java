// Stand-in for the Sprinkles ORM (not served by a registry): only the members this project calls, on android.database.sqlite.
package se.emilsjolander.sprinkles;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

/**
 * A row of the @Table named on the subclass. save() updates the row whose @Key matches, or inserts
 * a new row (leaving out the @AutoIncrement field) and stores the new row id in the key.
 */
public abstract class Model {

	public boolean save() {
		return save(Sprinkles.getDatabase());
	}

	public boolean save(Transaction transaction) {
		return save(transaction.db);
	}

	private boolean save(SQLiteDatabase db) {
		ModelInfo info = ModelInfo.of(getClass());
		long key = info.key(this);
		if (key != 0 && DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM " + info.table + " WHERE "
				+ info.keyColumn + "=" + key, null) > 0) {
			ContentValues values = info.values(this, true);
			try {
				return db.update(info.table, values, info.keyColumn + "=" + key, null) > 0;
			} catch (SQLiteException e) {
				return false;
			}
		}
		// insert() uses CONFLICT_NONE, so the table's ON CONFLICT clauses apply; it returns -1 on error.
		long rowId = db.insert(info.table, null, info.values(this, false));
		if (rowId == -1) {
			return false;
		}
		info.setKey(this, rowId);
		return true;
	}
}
