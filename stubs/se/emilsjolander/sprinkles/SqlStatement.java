// Stand-in for the Sprinkles ORM (not served by a registry): only the members this project calls, on android.database.sqlite.
package se.emilsjolander.sprinkles;

/** A raw SQL statement; each ? is replaced by an escaped literal of the matching argument. */
public class SqlStatement {
	private final String sql;

	public SqlStatement(String sql) {
		this.sql = sql;
	}

	public void execute(Object... args) {
		Sprinkles.getDatabase().execSQL(Query.bind(sql, args));
	}
}
