/*
 * Holds the raw SQL that builds and evolves the SQLite schema, one static method per step, each
 * called by a Sprinkles migration class. createTables makes the base tables; later steps add
 * columns with ALTER TABLE ADD COLUMN or rebuild channel_icon. SQLite rejects a duplicate column,
 * so each ADD COLUMN step must run once, after the step that creates its table.
 */
package com.valvidor.lib.database;

import android.database.sqlite.SQLiteDatabase;

final class SchemaMigrations {

	/**
	 * Creates the base tables.
	 */

	public static void createTables(SQLiteDatabase db) {
		// With ON CONFLICT REPLACE, inserting an existing channel_id deletes the old row and
		// inserts the new one, which then gets a new _id.
		db.execSQL("CREATE TABLE IF NOT EXISTS channel(_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id TEXT NOT NULL, name TEXT, image_url TEXT, activated INTEGER, trigger_count INTEGER, action_count INTEGER, created_at TEXT, updated_at TEXT, is_hidden INTEGER, brand_color TEXT, UNIQUE (channel_id) ON CONFLICT REPLACE)");
		// Starts with a url column; migrateChannelIconTable later renames it to icon_url, which
		// the channel icon queries use.
		db.execSQL("CREATE TABLE IF NOT EXISTS channel_icon(_id INTEGER PRIMARY KEY AUTOINCREMENT,  url TEXT NOT NULL, UNIQUE (url) ON CONFLICT REPLACE)");
		db.execSQL("CREATE TABLE IF NOT EXISTS personal_recipe(_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT NOT NULL, name TEXT NOT NULL, enabled INTEGER, trigger_channel_id TEXT, trigger_id TEXT, trigger_verbiage TEXT, action_channel_id TEXT, action_id TEXT, action_verbiage TEXT, is_tombstoned INTEGER, username TEXT, trigger_count INTEGER, last_triggered_at TEXT, push_enabled INTEGER, shared_recipe_id TEXT, shared_recipe_name TEXT, created_at TEXT, updated_at TEXT, UNIQUE (id) ON CONFLICT REPLACE)");
		db.execSQL("CREATE TABLE IF NOT EXISTS shared_recipe(_id INTEGER PRIMARY KEY AUTOINCREMENT, shared_recipe_id TEXT NOT NULL, name TEXT NOT NULL, trigger_channel_id TEXT, trigger_id TEXT, trigger_verbiage TEXT, action_channel_id TEXT, action_id TEXT, action_verbiage TEXT, is_tombstoned INTEGER, used INTEGER, favorited INTEGER, favorite_by_current_user INTEGER, username TEXT, user_id INTEGER, is_featured INTEGER, directions TEXT, created_at TEXT, updated_at TEXT, UNIQUE (shared_recipe_id) ON CONFLICT REPLACE)");
		// Unlike the other tables, a duplicate feed_item_id is ignored, so the first stored copy
		// of an item stays and later inserts of the same id do nothing.
		db.execSQL("CREATE TABLE IF NOT EXISTS feed_item(_id INTEGER PRIMARY KEY AUTOINCREMENT, feed_item_id TEXT NOT NULL, type TEXT, created_at INTEGER, updated_at INTEGER, content_text TEXT, content_icon TEXT, content_url TEXT, content_image_url TEXT, feed_category TEXT, personal_recipe_id INTEGER, shared_recipe_id INTEGER DEFAULT NULL, header_text TEXT DEFAULT NULL, channel_ids TEXT DEFAULT NULL, common_channels_disabled INTEGER DEFAULT NULL, common_button_array TEXT DEFAULT NULL, detail_button_array TEXT DEFAULT NULL, UNIQUE (feed_item_id) ON CONFLICT IGNORE)");
		db.execSQL("CREATE TABLE IF NOT EXISTS feature(_id INTEGER PRIMARY KEY AUTOINCREMENT, shared_recipe_id TEXT NOT NULL, name TEXT NOT NULL, trigger_channel_id TEXT, trigger_channel_verbiage TEXT, action_channel_id TEXT, action_channel_verbiage TEXT, is_tombstoned INTEGER, username TEXT, created_at TEXT, updated_at TEXT, used INTEGER, favorited INTEGER, favorited_by_current_user INTEGER, user_id INTEGER, featured INTEGER, header_text TEXT, content_text TEXT, feed_category TEXT, UNIQUE (shared_recipe_id) ON CONFLICT REPLACE)");
		// Latitude and longitude are stored as TEXT; radius is REAL.
		db.execSQL("CREATE TABLE IF NOT EXISTS location(_id INTEGER PRIMARY KEY AUTOINCREMENT, location_id TEXT NOT NULL, type TEXT, latitude TEXT NOT NULL, longitude TEXT NOT NULL, radius REAL NOT NULL, region_type TEXT, UNIQUE (location_id) ON CONFLICT REPLACE)");
	}

	/**
	 * Rebuilds the channel_icon table so that its 'url' column becomes 'icon_url'.
	 * We have to rebuild the table, because SQLite 'ALTER TABLE' only lets you
	 * rename tables or add columns.
	 * <p>
	 * For this schema upgrade, we add these columns:
	 * channel.variant_image_url
	 */
	public static void migrateChannelIconTable(SQLiteDatabase db) {
		// Move the old channel_icon table aside and create the new one.
		db.execSQL("ALTER TABLE channel_icon RENAME TO tmp_channel_icon");
		// This has no IF NOT EXISTS, so it would fail if a channel_icon table remained; the rename
		// just above rules that out.
		db.execSQL("CREATE TABLE channel_icon(_id INTEGER PRIMARY KEY AUTOINCREMENT, icon_url TEXT NOT NULL, UNIQUE (icon_url) ON CONFLICT REPLACE)");

		// Capture the relevant data from the old table.
		db.execSQL("INSERT INTO channel_icon(icon_url) SELECT url FROM tmp_channel_icon");

		// Drop the old table.
		db.execSQL("DROP TABLE tmp_channel_icon");

		db.execSQL("ALTER TABLE channel ADD COLUMN variant_image_url TEXT");
	}

	public static void createTriggerEventTable(SQLiteDatabase db) {
		// Uniqueness covers the pair of recipe_id and occurred_at, so a second event for the same
		// recipe at the same time replaces the first.
		String sql = "CREATE TABLE IF NOT EXISTS trigger_event(_id INTEGER PRIMARY KEY AUTOINCREMENT, app_name TEXT NOT NULL, event_id TEXT NOT NULL, recipe_id TEXT NOT NULL, occurred_at TEXT NOT NULL, latitude TEXT, longitude TEXT, content TEXT, last_failed_retry TEXT, UNIQUE (recipe_id,occurred_at) ON CONFLICT REPLACE)";

		db.execSQL(sql);
	}

	public static void addChannelLargeImageColumns(SQLiteDatabase db) {
		// Both columns appear in ColumnProjections.channelColumns.
		db.execSQL("ALTER TABLE channel ADD COLUMN lrg_image_url TEXT");
		db.execSQL("ALTER TABLE channel ADD COLUMN lrg_variant_image_url TEXT");
	}

	public static void addChannelStringColumns(SQLiteDatabase db) {
		// None of these three is in ColumnProjections.channelColumns.
		db.execSQL("ALTER TABLE channel ADD COLUMN triggers_string TEXT");
		db.execSQL("ALTER TABLE channel ADD COLUMN actions_string TEXT");
		db.execSQL("ALTER TABLE channel ADD COLUMN description TEXT");
	}

	public static void addPersonalRecipeTriggerFields(SQLiteDatabase db) {
		// Rows that already exist get NULL here, as with every ADD COLUMN below that sets no
		// default.
		db.execSQL("ALTER TABLE personal_recipe ADD COLUMN trigger_fields TEXT");
	}

	public static void addPersonalRecipeSort(SQLiteDatabase db) {
		db.execSQL("ALTER TABLE personal_recipe ADD COLUMN sort INTEGER");
	}

	public static void addLocationDetails(SQLiteDatabase db) {
		// Neither column is in ColumnProjections.locationColumns.
		db.execSQL("ALTER TABLE location ADD COLUMN address TEXT");
		db.execSQL("ALTER TABLE location ADD COLUMN description TEXT");
	}

	public static void addFeedItemTruncateColumns(SQLiteDatabase db) {
		db.execSQL("ALTER TABLE feed_item ADD COLUMN truncate_content INTEGER");
		db.execSQL("ALTER TABLE feed_item ADD COLUMN number_of_items INTEGER");
	}

	public static void addTriggerEventWidgetId(SQLiteDatabase db) {
		// Supplies the widget_id that triggerEventColumns selects.
		db.execSQL("ALTER TABLE trigger_event ADD COLUMN widget_id INTEGER");
	}

	public static void addTriggerEventSource(SQLiteDatabase db) {
		db.execSQL("ALTER TABLE trigger_event ADD COLUMN source TEXT");
	}
}
