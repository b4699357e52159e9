// Stand-in for the Sprinkles ORM (not served by a registry): only the members this project calls, on android.database.sqlite.
package se.emilsjolander.sprinkles;

import java.util.ArrayList;

public class ModelList<E extends Model> extends ArrayList<E> {
	private static final long serialVersionUID = 1L;

	public ModelList() {
	}
}
