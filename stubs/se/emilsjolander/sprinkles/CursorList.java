// Stand-in for the Sprinkles ORM (not served by a registry): only the members this project calls, on android.database.sqlite.
package se.emilsjolander.sprinkles;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/** Query result: every row is read into memory at construction and the cursor is closed then. */
public class CursorList<T extends Model> implements Iterable<T> {
	private final List<T> items = new ArrayList<>();

	CursorList(Class<T> type, Cursor cursor) {
		try {
			ModelInfo info = ModelInfo.of(type);
			while (cursor.moveToNext()) {
				items.add(info.read(cursor));
			}
		} finally {
			cursor.close();
		}
	}

	public int size() {
		return items.size();
	}

	public T get(int position) {
		return items.get(position);
	}

	/** A new modifiable list of the rows. */
	public List<T> asList() {
		return new ArrayList<>(items);
	}

	/** The cursor is already closed; kept for callers that close the list. */
	public void close() {
	}

	@Override
	public Iterator<T> iterator() {
		return Collections.unmodifiableList(items).iterator();
	}
}
