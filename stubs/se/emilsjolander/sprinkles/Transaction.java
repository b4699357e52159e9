// Stand-in for the Sprinkles ORM (not served by a registry): only the members this project calls, on android.database.sqlite.
package se.emilsjolander.sprinkles;

import android.database.sqlite.SQLiteDatabase;

/** Begins a transaction on construction; finish() commits when marked successful, else rolls back. */
public class Transaction {
	final SQLiteDatabase db;
	private boolean successful;

	public Transaction() {
		db = Sprinkles.getDatabase();
		db.beginTransaction();
	}

	public void setSuccessful(boolean successful) {
		this.successful = successful;
	}

	public void finish() {
		if (successful) {
			db.setTransactionSuccessful();
		}
		db.endTransaction();
	}
}
