/*
 * Sprinkles migration registered last in DatabaseManager.initDatabase; adds the source column to
 * trigger_event.
 */
package com.valvidor.lib.database;

import android.database.sqlite.SQLiteDatabase;

import se.emilsjolander.sprinkles.Migration;

final class TriggerEventSourceMigration extends Migration {
	@Override
	protected void doMigration(SQLiteDatabase db) {
		SchemaMigrations.addTriggerEventSource(db);
	}
}
