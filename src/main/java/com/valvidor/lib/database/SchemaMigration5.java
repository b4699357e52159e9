/*
 * Migration that runs SchemaMigrations.addChannelStringColumns on the database sprinkles passes
 * in.
 */
package com.valvidor.lib.database;

import android.database.sqlite.SQLiteDatabase;

import se.emilsjolander.sprinkles.Migration;

final class SchemaMigration5 extends Migration {
	@Override
	protected void doMigration(SQLiteDatabase db) {
		SchemaMigrations.addChannelStringColumns(db);
	}
}
