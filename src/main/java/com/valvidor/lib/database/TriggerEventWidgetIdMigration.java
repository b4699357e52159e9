/*
 * Sprinkles migration registered second to last in DatabaseManager.initDatabase; adds the
 * widget_id column to trigger_event.
 */
package com.valvidor.lib.database;

import android.database.sqlite.SQLiteDatabase;

import se.emilsjolander.sprinkles.Migration;

final class TriggerEventWidgetIdMigration extends Migration {
	@Override
	protected void doMigration(SQLiteDatabase db) {
		SchemaMigrations.addTriggerEventWidgetId(db);
	}
}
