/*
 * Lazily built SQLiteOpenHelper singleton that opens the same database file DatabaseManager names.
 * Its create and upgrade callbacks are empty, so all schema work is left to the Sprinkles
 * migrations.
 */
package com.valvidor.lib.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class DatabaseHelper extends SQLiteOpenHelper {

	private DatabaseHelper(Context context, String databaseName, int databaseVersion) {
		super(context, databaseName, null, databaseVersion);
	}

	private static DatabaseHelper instance;

	public static DatabaseHelper getInstance(Context context) {
		// The instance is built from the first caller's context; later calls ignore their
		// argument.
		if (instance == null) {
			DatabaseManager manager = DatabaseManager.getInstance(context);
			int baseVersion = manager.getDatabaseVersion(context);
			String databaseName = manager.getDatabaseName(context);
			// The 11 equals the number of migrations registered in DatabaseManager.initDatabase;
			// for example, IFTTT's base version 15 opens version 26, while the Do apps open 11.
			instance = new DatabaseHelper(context, databaseName, baseVersion + 11);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	/**
	 * Sprinkles handles onUpgrade.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
