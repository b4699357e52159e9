/*
 * Robolectric tests of the database the application sets up at start and of the personal-recipe
 * queries. The first test opens the database file read-only. It checks the version and that each
 * Column-annotated public field of the listed Sprinkles models has a matching column in its table.
 * The second test saves recipes and reads them back through PersonalRecipes.
 */
package com.valvidor.docamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valvidor.lib.database.PersonalRecipes;
import com.valvidor.lib.database.SortOrder;
import com.valvidor.lib.object.Channel;
import com.valvidor.lib.object.ChannelIcon;
import com.valvidor.lib.object.FeedItem;
import com.valvidor.lib.object.Location;
import com.valvidor.lib.object.PersonalRecipe;
import com.valvidor.lib.object.SharedRecipe;
import com.valvidor.lib.object.TriggerEvent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import se.emilsjolander.sprinkles.annotations.Column;
import se.emilsjolander.sprinkles.annotations.Table;

@RunWith(RobolectricTestRunner.class)
public class CameraApplicationTest {

	@Test
	public void startCreatesTheMigratedDatabase() {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof CameraApplication);
		SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("do_camera_v0.db").getPath(),
				null, SQLiteDatabase.OPEN_READONLY);
		try {
			// The version the database is expected to have after the application starts.
			assertEquals(11, db.getVersion());
			Class<?>[] models = {Channel.class, ChannelIcon.class, FeedItem.class, Location.class,
					PersonalRecipe.class, SharedRecipe.class, TriggerEvent.class};
			for (Class<?> model : models) {
				String table = model.getAnnotation(Table.class).value();
				Set<String> columns = new HashSet<String>();
				// table_info returns one row per column of the table, and only each row's name is
				// kept.
				Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
				while (cursor.moveToNext()) {
					columns.add(cursor.getString(cursor.getColumnIndex("name")));
				}
				cursor.close();
				// getFields covers public fields only, inherited ones included, so a Column on a
				// non-public field is not checked.
				for (Field field : model.getFields()) {
					Column column = field.getAnnotation(Column.class);
					if (column != null) {
						assertTrue(table + "." + column.value(), columns.contains(column.value()));
					}
				}
			}
		} finally {
			db.close();
		}
	}

	@Test
	public void personalRecipesAreReadBackSortedWithoutTombstones() {
		save("r1", "First", 2, false);
		save("r2", "Second", 1, false);
		save("r3", "Gone", 0, true);

		assertEquals("First", PersonalRecipes.findById("r1").name);
		assertNull(PersonalRecipes.findById("missing"));
		List<String> ids = new ArrayList<String>();
		for (PersonalRecipe recipe : PersonalRecipes.getAllSorted(SortOrder.ASC)) {
			ids.add(recipe.id);
		}
		// Ascending by sort gives r2 (1) before r1 (2). r3 has the lowest sort, 0, so its absence
		// shows that tombstoned rows are dropped.
		assertEquals(List.of("r2", "r1"), ids);
	}

	private static void save(String id, String name, int sort, boolean tombstoned) {
		PersonalRecipe recipe = new PersonalRecipe();
		recipe.id = id;
		recipe.name = name;
		recipe.sort = sort;
		recipe.isTombstoned = tombstoned;
		recipe.createdAt = "2016-01-01T00:00:00Z";
		recipe.updatedAt = recipe.createdAt;
		// save returns false when Sprinkles did not store the row, which fails the test here
		// instead of at a later lookup.
		assertTrue(recipe.save());
	}
}
