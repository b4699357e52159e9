// Stand-in for the Sprinkles ORM (not served by a registry): only the members this project calls, on android.database.sqlite.
package se.emilsjolander.sprinkles;

import android.database.Cursor;
import android.database.DatabaseUtils;

/** Builds model queries; each ? in the SQL is replaced left to right by an escaped literal. */
public final class Query {
	private Query() {
	}

	public static <T extends Model> OneQuery<T> one(Class<T> type, String sql, Object... args) {
		return new OneQuery<>(type, bind(sql, args));
	}

	public static <T extends Model> ManyQuery<T> many(Class<T> type, String sql, Object... args) {
		return new ManyQuery<>(type, bind(sql, args));
	}

	public static <T extends Model> ManyQuery<T> all(Class<T> type) {
		return new ManyQuery<>(type, "SELECT * FROM " + ModelInfo.of(type).table);
	}

	public static final class OneQuery<T extends Model> {
		private final Class<T> type;
		private final String sql;

		OneQuery(Class<T> type, String sql) {
			this.type = type;
			this.sql = sql;
		}

		/** The first row as a model, or null when there is none. */
		public T get() {
			Cursor c = Sprinkles.getDatabase().rawQuery(sql, null);
			try {
				return c.moveToFirst() ? ModelInfo.of(type).read(c) : null;
			} finally {
				c.close();
			}
		}
	}

	public static final class ManyQuery<T extends Model> {
		private final Class<T> type;
		private final String sql;

		ManyQuery(Class<T> type, String sql) {
			this.type = type;
			this.sql = sql;
		}

		public CursorList<T> get() {
			return new CursorList<>(type, Sprinkles.getDatabase().rawQuery(sql, null));
		}
	}

	/** Replaces each ? outside quoted text with a literal; a null args array means no substitution. */
	static String bind(String sql, Object[] args) {
		if (args == null) {
			return sql;
		}
		StringBuilder out = new StringBuilder(sql.length() + 16 * args.length);
		int next = 0;
		char quote = 0;
		for (int i = 0; i < sql.length(); i++) {
			char ch = sql.charAt(i);
			if (quote != 0) {
				if (ch == quote) {
					quote = 0;
				}
			} else if (ch == '\'' || ch == '"') {
				quote = ch;
			} else if (ch == '?') {
				if (next >= args.length) {
					throw new IllegalArgumentException("Too few arguments for: " + sql);
				}
				out.append(literal(args[next++]));
				continue;
			}
			out.append(ch);
		}
		if (next != args.length) {
			throw new IllegalArgumentException("Too many arguments for: " + sql);
		}
		return out.toString();
	}

	private static String literal(Object value) {
		if (value == null) {
			return "NULL";
		}
		if (value instanceof Boolean) {
			return (Boolean) value ? "1" : "0";
		}
		if (value instanceof Number) {
			return value.toString();
		}
		return DatabaseUtils.sqlEscapeString(value.toString());
	}
}
