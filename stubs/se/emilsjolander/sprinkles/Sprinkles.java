// Stand-in for the Sprinkles ORM (not served by a registry): only the members this project calls, on android.database.sqlite.
package se.emilsjolander.sprinkles;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance per (application context, database name). The database opens lazily on first use
 * with version initialVersion + number of migrations; onCreate runs every migration and onUpgrade
 * runs those from index (oldVersion - initialVersion).
 */
public final class Sprinkles {
	private static Context currentContext;
	private static final Map<String, Sprinkles> instances = new HashMap<>();
	private static Sprinkles current;

	private final Context context;
	private final String databaseName;
	private final int initialVersion;
	private final List<Migration> migrations = new ArrayList<>();
	private SQLiteOpenHelper helper;
	private int helperVersion;

	private Sprinkles(Context context, String databaseName, int initialVersion) {
		this.context = context;
		this.databaseName = databaseName;
		this.initialVersion = initialVersion;
	}

	public static synchronized Sprinkles init(Context context, String databaseName, int initialDatabaseVersion) {
		Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		if (app != currentContext) {
			// A new application (e.g. a fresh Robolectric test) gets fresh instances and helpers.
			currentContext = app;
			instances.clear();
		}
		Sprinkles s = instances.get(databaseName);
		if (s == null || s.initialVersion != initialDatabaseVersion) {
			s = new Sprinkles(app, databaseName, initialDatabaseVersion);
			instances.put(databaseName, s);
		}
		current = s;
		return s;
	}

	/** A migration of a class already registered is ignored, so a repeated init series adds nothing. */
	public void addMigration(Migration migration) {
		synchronized (Sprinkles.class) {
			for (Migration m : migrations) {
				if (m.getClass() == migration.getClass()) {
					return;
				}
			}
			migrations.add(migration);
		}
	}

	/** The writable database of the latest initialised instance, opened (and migrated) on first use. */
	static SQLiteDatabase getDatabase() {
		synchronized (Sprinkles.class) {
			if (current == null) {
				throw new IllegalStateException("Sprinkles.init() has not been called");
			}
			return current.open();
		}
	}

	private SQLiteDatabase open() {
		int version = Math.max(1, initialVersion + migrations.size());
		if (helper == null || helperVersion != version) {
			if (helper != null) {
				helper.close();
			}
			final List<Migration> snapshot = new ArrayList<>(migrations);
			helperVersion = version;
			helper = new SQLiteOpenHelper(context, databaseName, null, version) {
				@Override
				public void onCreate(SQLiteDatabase db) {
					runMigrations(db, snapshot, 0);
				}

				@Override
				public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
					runMigrations(db, snapshot, Math.max(0, oldVersion - initialVersion));
				}
			};
		}
		return helper.getWritableDatabase();
	}

	private static void runMigrations(SQLiteDatabase db, List<Migration> list, int from) {
		for (int i = from; i < list.size(); i++) {
			list.get(i).doMigration(db);
		}
	}
}
