/*
 * Registered first in DatabaseManager.initDatabase; builds the base tables through
 * SchemaMigrations.createTables.
 */
package com.valvidor.lib.database;

import android.database.sqlite.SQLiteDatabase;

import se.emilsjolander.sprinkles.Migration;

final class CreateTablesMigration extends Migration {
	@Override
	protected void doMigration(SQLiteDatabase db) {
		SchemaMigrations.createTables(db);
	}
}
