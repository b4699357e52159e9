// Stand-in for the Sprinkles ORM (not served by a registry): only the members this project calls, on android.database.sqlite.
package se.emilsjolander.sprinkles;

import android.database.sqlite.SQLiteDatabase;

/** One schema step; Sprinkles runs doMigration with the database being created or upgraded. */
public class Migration {
	protected void doMigration(SQLiteDatabase db) {
	}
}
