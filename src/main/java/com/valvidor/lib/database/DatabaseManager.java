/*
 * Sets up the app's Sprinkles-backed SQLite database and runs a few table-wide operations. The
 * database name and base version are chosen from the app type that EnvironmentProvider reports.
 * The first getInstance call builds the singleton, whose constructor runs initDatabase: it
 * registers the migrations in order and then queries once so Sprinkles opens the database.
 * clearAllTables removes the rows of the main data tables.
 */
package com.valvidor.lib.database;

import android.content.Context;
import android.database.Cursor;

import com.valvidor.lib.DoType;
import com.valvidor.lib.config.EnvironmentProvider;
import com.valvidor.lib.exception.StorageException;
import com.valvidor.lib.object.PersonalRecipe;

import se.emilsjolander.sprinkles.Query;
import se.emilsjolander.sprinkles.Sprinkles;
import se.emilsjolander.sprinkles.SqlStatement;

public final class DatabaseManager {

	/**
	 * Set once by getInstance and never reset in this class.
	 */
	private static DatabaseManager instance;

	/**
	 * Initializes Sprinkles with this app's database name and version and
	 * registers the schema migrations in order.
	 */
	public static synchronized void initDatabase(Context context) {
		// Name and version both follow the app type, so each Do app gets its own database file
		// starting at base version 0.
		Sprinkles sprinkles = Sprinkles.init(context, resolveDatabaseName(context), resolveDatabaseVersion(context));
		// Order matters, since each migration's SQL assumes the schema left by the ones before it;
		// the 11 registered here are also the offset DatabaseHelper adds to the version.
		sprinkles.addMigration(new CreateTablesMigration());
		sprinkles.addMigration(new SchemaMigration2());
		sprinkles.addMigration(new SchemaMigration3());
		sprinkles.addMigration(new SchemaMigration4());
		sprinkles.addMigration(new SchemaMigration5());
		sprinkles.addMigration(new SchemaMigration6());
		sprinkles.addMigration(new SchemaMigration7());
		sprinkles.addMigration(new SchemaMigration8());
		sprinkles.addMigration(new SchemaMigration9());
		sprinkles.addMigration(new TriggerEventWidgetIdMigration());
		sprinkles.addMigration(new TriggerEventSourceMigration());

		// hit the database through Sprinkles once to trigger its initialization
		Query.all(PersonalRecipe.class).get();
	}

	/**
	 * Synchronized so that concurrent first calls create one instance and run initDatabase only
	 * once.
	 */
	public static synchronized DatabaseManager getInstance(Context context) {
		if (instance == null) {
			try {
				instance = new DatabaseManager(context);
			} catch (StorageException ex) {
				ex.printStackTrace();
				throw new IllegalStateException("No configurations have been set. " +
						"Please call IFTTTAccountManager.initAccountMananger() first.");
			}
		}
		return instance;
	}

	private DatabaseManager(Context context) throws StorageException {
		initDatabase(context);
	}

	/**
	 * A non-null result is an open cursor that the caller must close.
	 */
	public Cursor queryChannelsWithoutIcons(Context context) {
		return new ChannelsWithoutIconsQuery(context).queryChannelsWithoutIcons();
	}

	/**
	 * IFTTT maps to "ifttt"; each Do app maps to its lowercased enum name plus "_v0.db", so
	 * DO_NOTE gives "do_note_v0.db". Any other type throws IllegalStateException, and a
	 * StorageException from the provider becomes a RuntimeException.
	 */
	private static String resolveDatabaseName(Context context) {
		EnvironmentProvider provider;
		DoType appType;
		try {
			provider = EnvironmentProvider.getInstance(context);
			appType = provider.getAppType();
		} catch (StorageException ex) {
			ex.printStackTrace();
			throw new RuntimeException("Should not happen; we configure when constructing" +
					" the Manager's instance.");
		}
		String databaseName;
		switch (appType) {
			case IFTTT:
				databaseName = "ifttt";
				break;
			case DO_BUTTON:
			case DO_CAMERA:
			case DO_NOTE:
				databaseName = appType.name().toLowerCase() + "_v0.db";
				break;
			default:
				throw new IllegalStateException("App " + appType.name() + " not currently supported.");
		}
		return databaseName;
	}

	public String getDatabaseName(Context context) {
		return resolveDatabaseName(context);
	}

	public int getDatabaseVersion(Context context) {
		return resolveDatabaseVersion(context);
	}

	/**
	 * Base version before migrations: 15 for IFTTT and 0 for the Do apps; other types throw.
	 */
	private static int resolveDatabaseVersion(Context context) {
		DoType appType;
		try {
			EnvironmentProvider provider = EnvironmentProvider.getInstance(context);
			appType = provider.getAppType();
		} catch (StorageException ex) {
			ex.printStackTrace();
			throw new RuntimeException("Should not happen; we configure when constructing" +
					" the Manager's instance.");
		}
		int version;
		switch (appType) {
			case IFTTT:
				version = 15;
				break;
			case DO_BUTTON:
			case DO_CAMERA:
			case DO_NOTE:
				version = 0;
				break;
			default:
				throw new IllegalStateException("App " + appType.name() + " not currently supported.");
		}
		return version;
	}

	/**
	 * Each DELETE runs on its own, with no enclosing transaction, so a failure partway through
	 * leaves the earlier tables already emptied. Channels and locations are cleared through
	 * ChannelStore and LocationDao, and trigger_event is not touched.
	 */
	public void clearAllTables() {
		new SqlStatement("DELETE FROM feed_item").execute();
		new SqlStatement("DELETE FROM personal_recipe").execute();
		new SqlStatement("DELETE FROM shared_recipe").execute();
		ChannelStore.clearChannels();
		new SqlStatement("DELETE FROM channel_icon").execute();
		new SqlStatement("DELETE FROM feature").execute();
		LocationDao.clearLocations();
	}
}
